package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ItemImageListener implements bn2<Drawable> {
    public final PatternAdapter.PatternViewHolder holder;

    public ItemImageListener(PatternAdapter.PatternViewHolder patternViewHolder) {
        this.holder = patternViewHolder;
    }

    @Override
    public final boolean a(Object obj) {
        Drawable drawable = (Drawable) obj;
        this.holder.loader.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final void b(mu0 error) {
        this.holder.loader.setVisibility(View.GONE);
    }
}
