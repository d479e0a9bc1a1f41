/*
 * Touch listener for a view that ties a popup to its owning PopupController: getPopup returns the
 * stored presenter, and a long press shows the owner's popup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public final class PopupItemHolder extends ForwardingTouchListener {
    public final PopupController owner;
    public final PopupController.PopupPresenter presenter;

    public PopupItemHolder(final PopupController owner, final View view, final PopupController.PopupPresenter presenter) {
        super(view);
        this.owner = owner;
        this.presenter = presenter;
    }

    @Override
    public final Presenter getPopup() {
        return this.presenter;
    }

    /**
     * Shows the popup only when getInternalPopup reports it as not showing, so an open popup is
     * not shown a second time; true is returned in both cases.
     */
    @Override
    @SuppressLint({ "SyntheticAccessor" })
    public final boolean onLongPress() {
        if (!this.owner.getInternalPopup().isShowing()) {
            final PopupController owner = this.owner;
            owner.popup.show(PopupController.ShowArgs.first(owner), PopupController.ShowArgs.second(owner));
        }
        return true;
    }
}
