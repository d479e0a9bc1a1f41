/*
 * Holds a layout inflater taken from the context's system service and a layout id stored twice, as
 * the fixed layoutId and as currentLayoutId, which start equal.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class BaseInflatedDialog extends ContextBase {
    public LayoutInflater layoutInflater;
    public int currentLayoutId;
    public int layoutId;

    @Deprecated
    public BaseInflatedDialog(final Context context, final int layoutId) {
        super(context);
        this.layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.layoutId = layoutId;
        this.currentLayoutId = layoutId;
    }
}
