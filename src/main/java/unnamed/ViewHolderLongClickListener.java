package unnamed;

import android.view.View;

public final class ViewHolderLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter.ViewHolder holder;

    public ViewHolderLongClickListener(ItemAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Forward the long click to the whole item view.
        holder.itemView.performLongClick();
        // Returning false leaves this long click unconsumed by the clicked view.
        return false;
    }
}
