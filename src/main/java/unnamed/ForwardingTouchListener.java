/*
 * Lets a touch that starts on an anchor view carry on into a popup's list view. onTouch has two
 * branches chosen by handlingTouch: a detection branch that watches the gesture, and a forwarding
 * branch that converts each event into the list's coordinates and passes it on. Forwarding starts
 * when a drag leaves the anchor's slop area, or when the delayed long-press runnable fires, and in
 * either case only if the subclass's onLongPress returns true. Runnables posted on ACTION_DOWN
 * stop the parent from intercepting and try the long-press path, and cancelPendingCallbacks
 * removes both. The listener registers itself for the anchor's attach and detach events.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View anchorView;
    public final int[] locationInWindow;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressDelay;
    public DisallowInterceptRunnable disallowInterceptRunnable;
    public LongPressRunnable longPressRunnable;
    public boolean handlingTouch;
    public int activePointerId;

    public ForwardingTouchListener(View view) {
        this.locationInWindow = new int[2];
        this.anchorView = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // Long-press delay is the midpoint of the tap and long-press timeouts; with 100 ms and 500
        // ms it is (100 + 500) / 2 = 300 ms, so the popup can open before the anchor's own
        // long-click would.
        this.longPressDelay = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /**
     * Removes both pending runnables from the anchor's queue; each is null until the first
     * ACTION_DOWN creates it, hence the null checks.
     */
    public final void cancelPendingCallbacks() {
        LongPressRunnable longPressRunnable = this.longPressRunnable;
        if (longPressRunnable != null) {
            View view = this.anchorView;
            view.removeCallbacks(longPressRunnable);
        }
        DisallowInterceptRunnable disallowInterceptRunnable = this.disallowInterceptRunnable;
        if (disallowInterceptRunnable != null) {
            View view2 = this.anchorView;
            view2.removeCallbacks(disallowInterceptRunnable);
        }
    }

    public abstract boolean onLongPress();

    public abstract Presenter getPopup();

    /**
     * Closes the popup only if getPopup returns one that is showing; this base version returns
     * true in every case, and onTouch reads a false return as a reason to keep handling.
     */
    public boolean dismissPopup() {
        Presenter popup = getPopup();
        if (popup != null && popup.isPopupShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The earlier state is kept because the return value below also consumes the event that
        // ends forwarding, such as the final ACTION_UP.
        final boolean wasHandlingTouch = this.handlingTouch;
        boolean handled;
        View anchorView = this.anchorView;
        if (wasHandlingTouch) {
            boolean forwarding = false;
            Presenter popup = this.getPopup();
            if (popup != null && popup.isPopupShowing()) {
                PopupListView listView = popup.getPopupListView();
                if (listView != null && listView.isShown()) {
                    // A copy without history is offset so the caller's event is left unchanged;
                    // the copy is recycled once the list has seen it.
                    final MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                    final int[] locationInWindow = this.locationInWindow;
                    anchorView.getLocationOnScreen(locationInWindow);
                    // Anchor-local coordinates become screen coordinates here, and the next offset
                    // makes them list-local: a touch at (10, 20) on an anchor at (100, 400) with
                    // the list at (80, 450) becomes (110, 420), then (30, -30). The shared array
                    // is reused, so this offset must run before the second getLocationOnScreen
                    // overwrites it.
                    obtainNoHistory.offsetLocation((float)locationInWindow[0], (float)locationInWindow[1]);
                    final int[] locationInWindow2 = this.locationInWindow;
                    listView.getLocationOnScreen(locationInWindow2);
                    obtainNoHistory.offsetLocation((float)(-locationInWindow2[0]), (float) (-locationInWindow2[1]));
                    final boolean b3 = listView.forwardEvent(obtainNoHistory, this.activePointerId);
                    obtainNoHistory.recycle();
                    final int actionMasked = motionEvent.getActionMasked();
                    // Forwarding continues only while the list accepts the event and it is not
                    // ACTION_UP (1) or ACTION_CANCEL (3); otherwise dismissPopup decides whether
                    // handling goes on.
                    forwarding = b3 && actionMasked != 1 && actionMasked != 3;
                }
            }
            // Keep handling while events are forwarded or while the popup stays open
            handled = forwarding || !this.dismissPopup();
        } else {
            boolean intercepted = false;
            if (anchorView.isEnabled()) {
                final int actionMasked2 = motionEvent.getActionMasked();
                if (actionMasked2 != 0) {
                    if (actionMasked2 != 1) {
                        if (actionMasked2 != 2) {
                            if (actionMasked2 == 3) {
                                this.cancelPendingCallbacks();
                            }
                        } else {
                            // findPointerIndex returns -1 once the tracked pointer has left the
                            // event, and then the move is ignored.
                            int n = motionEvent.findPointerIndex(this.activePointerId);
                            if (n >= 0) {
                                final float x = motionEvent.getX(n);
                                final float y = motionEvent.getY(n);
                                final float n2 = -this.touchSlop;
                                // The accepted box is the anchor's own size grown by the slop on
                                // every side; with width 200 and slop 8, x passes from -8 up to
                                // just under 208.
                                boolean insideSlop = x >= n2 && y >= n2 && x < anchorView.getRight() - anchorView.getLeft() + this.touchSlop && y < anchorView.getBottom() - anchorView.getTop() + this.touchSlop;
                                if (!insideSlop) {
                                    this.cancelPendingCallbacks();
                                    anchorView.getParent().requestDisallowInterceptTouchEvent(true);
                                    intercepted = true;
                                }
                            }
                        }
                    }
                    else {
                        this.cancelPendingCallbacks();
                    }
                }
                else {
                    // On ACTION_DOWN the first pointer is tracked, and both runnables are created
                    // once and reposted on every press.
                    this.activePointerId = motionEvent.getPointerId(0);
                    if (this.disallowInterceptRunnable == null) {
                        this.disallowInterceptRunnable = new DisallowInterceptRunnable();
                    }
                    anchorView.postDelayed(this.disallowInterceptRunnable, (long)this.tapTimeout);
                    if (this.longPressRunnable == null) {
                        this.longPressRunnable = new LongPressRunnable();
                    }
                    anchorView.postDelayed(this.longPressRunnable, (long)this.longPressDelay);
                }
            }
            // onLongPress is asked only when a move has just left the slop area; after the tap
            // timeout the disallow runnable will already have blocked parent interception.
            handled = intercepted && this.onLongPress();
            if (handled) {
                // Cancel the anchor's own touch handling once forwarding starts
                final long uptimeMillis = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL at the current uptime clears the anchor's own pressed
                // and click tracking, so it does not also react to the gesture now going to the
                // popup.
                final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                this.anchorView.onTouchEvent(obtain);
                obtain.recycle();
            }
        }
        this.handlingTouch = handled;
        return handled || wasHandlingTouch;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        // Detaching resets the gesture state and drops the queued disallow-intercept runnable;
        // later events start again in the detection branch.
        this.handlingTouch = false;
        this.activePointerId = -1;
        final DisallowInterceptRunnable disallowInterceptRunnable = this.disallowInterceptRunnable;
        if (disallowInterceptRunnable != null) {
            final View anchorView = this.anchorView;
            anchorView.removeCallbacks(disallowInterceptRunnable);
        }
    }

    public final class DisallowInterceptRunnable implements Runnable
    {
        @Override
        public final void run() {
            // The parent is null-checked because the view may have been detached by the time the
            // delayed call runs.
            final ViewParent parent = ForwardingTouchListener.this.anchorView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public final class LongPressRunnable implements Runnable
    {
        @Override
        public final void run() {
            ForwardingTouchListener forwardingTouchListener = ForwardingTouchListener.this;
            // Pending callbacks are cleared first so the disallow runnable cannot fire after this
            // path has decided.
            forwardingTouchListener.cancelPendingCallbacks();
            View anchorView =  forwardingTouchListener.anchorView;

                if (anchorView.isEnabled() && !anchorView.isLongClickable() && forwardingTouchListener.onLongPress()) {
                    anchorView.getParent().requestDisallowInterceptTouchEvent(true);
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    anchorView.onTouchEvent(obtain);
                    obtain.recycle();
                    // Setting handlingTouch makes the next onTouch call take the forwarding branch
                    // without waiting for another move.
                    forwardingTouchListener.handlingTouch = true;
                }

        }
    }
}
