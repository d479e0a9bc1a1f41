/*
 * Tells single taps on a list item from double taps. Each click raises a counter and posts a check
 * that runs 200 ms later on the Handler's thread; the check picks the double-tap or single-tap
 * path from the count and then resets it. Both paths publish the tapped position through the
 * static ApiConstants.selectedPosition and call the adapter's item listener.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.core.constants.ApiConstants;

public final class ClickCountListener implements View.OnClickListener
{
    public int clickCount;
    public final Handler handler;
    public final ClickCallback listener;
    public boolean busy;
    public long delayMillis;
    
    /**
     * The listener is taken as an ItemAdapter.ClickAction, and the posted check casts it back to
     * that type.
     */
    public ClickCountListener(final ItemAdapter.ClickAction listener) {
        this.handler = new Handler();
        this.busy = false;
        this.listener = listener;
        this.delayMillis = 200L;
    }
    
    @Override
    public final void onClick(final View view) {
        if (!this.busy) {
            this.busy = true;
            ++this.clickCount;
            // Each click posts its own check. For example, two taps within 200 ms post two checks:
            // the first sees a count of 2, takes the double-tap path and resets the count to 0, so
            // the second sees 0 and does nothing.
            this.handler.postDelayed((Runnable)new Runnable() {
                @Override
                public final void run() {
                    if (ClickCountListener.this.clickCount >= 2) {
                        final ItemAdapter.ClickAction action = (ItemAdapter.ClickAction)ClickCountListener.this.listener;
                        // -1 is RecyclerView.NO_POSITION, returned once the holder is no longer
                        // bound, so a tap on a row that has since been removed is ignored.
                        if (action.adapter.itemListener != null && action.holder.getBindingAdapterPosition() != -1) {
                            ApiConstants.selectedPosition = action.holder.getBindingAdapterPosition();
                            action.adapter.itemListener.onItemClick(action.holder.getBindingAdapterPosition(), action.clickedItem);
                            action.adapter.itemListener.onItemChecked(action.checkedItem, Boolean.TRUE);
                        }
                    }
                    if (ClickCountListener.this.clickCount == 1) {
                        final ItemAdapter.ClickAction action = (ItemAdapter.ClickAction)ClickCountListener.this.listener;
                        if (action.adapter.itemListener != null && action.holder.getBindingAdapterPosition() != -1) {
                            ApiConstants.selectedPosition = action.holder.getBindingAdapterPosition();
                            action.adapter.itemListener.onItemClick(action.holder.getBindingAdapterPosition(), action.clickedItem);
                            // Redraws the old and new selected rows, then records the new one so
                            // that the next single tap redraws it.
                            action.adapter.notifyItemChanged(ApiConstants.previousSelectedPosition);
                            action.adapter.notifyItemChanged(ApiConstants.selectedPosition);
                            ApiConstants.previousSelectedPosition = ApiConstants.selectedPosition;
                        }
                    }
                    ClickCountListener.this.clickCount = 0;
                }
            }, this.delayMillis);
            this.busy = false;
        }
    }
}
