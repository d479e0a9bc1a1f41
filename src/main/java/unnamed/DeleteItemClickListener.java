/*
 * Confirms before deleting items from a list row. When the adapter has an action listener, the
 * click casts it to DeleteActionHandler and works on that handler's fragment. The fragment's
 * dialogShowing flag is set so that repeated taps open only one dialog. The fragment's refreshTask
 * is posted with a 500 ms delay, and a ConfirmDialog is shown whose callback is a
 * RemoveItemListener over the same item list. Any throwable inside the try is printed, not
 * rethrown.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public final class DeleteItemClickListener implements View.OnClickListener {
    public final Adapter.ViewHolder holder;

    public final ArrayList items;

    public final Adapter adapter;

    public DeleteItemClickListener(Adapter adapter, Adapter.ViewHolder holder, ArrayList arrayList) {
        this.adapter = adapter;
        this.holder = holder;
        this.items = arrayList;
    }

    @Override
    public final void onClick(View view) {
        Adapter.ItemActionListener itemActionListener = this.adapter.actionListener;
        if (itemActionListener != null) {
            this.holder.getBindingAdapterPosition();
            ArrayList arrayList = this.items;
            DeleteActionHandler handler = (DeleteActionHandler) itemActionListener;
            int state = ItemListFragment.DEFAULT_INT;
            arrayList.size();
            try {
                ItemListFragment fragment = handler.fragment;
                // Once the flag is true, further clicks do nothing here until other code clears
                // it.
                if (!fragment.dialogShowing) {
                    fragment.dialogShowing = true;
                    Handler clickHandler = fragment.handler;
                    if (clickHandler != null) {
                        DispatchRunnable2 unlockRunnable = fragment.refreshTask;
                        if (unlockRunnable != null) {
                            clickHandler.postDelayed(unlockRunnable, 500L);
                        }
                    }
                    ConfirmDialog dialog = ConfirmDialog.newInstance(handler.fragment.getString(R.string.del_item_title),
                            handler.fragment.getString(R.string.del_item_dialog),
                            handler.fragment.getString(R.string.delete), handler.fragment.getString(R.string.cancel));
                    dialog.themeResId = R.style.Delete_MaterialDialog;
                    dialog.callback = new RemoveItemListener(handler, arrayList);
                    // The dialog is always built, but it is shown only while the host activity is
                    // alive.
                    if (ActivityUtils.isActivityAlive(handler.fragment.activity)) {
                        BaseDialogFragment.show(dialog, handler.fragment.activity);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
