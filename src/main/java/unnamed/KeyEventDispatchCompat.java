/*
 * Dispatches a key event to an Activity, Dialog or other window callback below API 28, and routes
 * unhandled key events to the view that registered for their key code. dispatchKeyEventForCallback
 * tries each stage in turn and stops at the first one that consumes the event. For activities it
 * asks the action bar, then the window, then the unhandled-key step, then the activity itself; for
 * dialogs it asks the dialog's key listener first. On API 28 and above it defers to the caller's
 * KeyDispatcher. dispatchUnhandledKeyEvent keeps per-view state in a view tag. Both reflective
 * lookups are cached in static fields shared by every call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventDispatchCompat
{
    /**
     * Caches for the two reflective lookups, shared by all calls. Each flag is set after the first
     * attempt whether or not the member was found, so a null method or field afterwards means it
     * is absent and it is not looked up again.
     */
    public static boolean handlerLookedUp;
    public static Method onMenuKeyEventMethod;
    public static boolean onKeyListenerLookedUp;
    public static Field onKeyListenerField;

    /**
     * Returns true when some stage consumes the event. A null dispatcher returns false at once on
     * every API level. Below API 28 the path is chosen by callback type: Activity, Dialog, or
     * anything else.
     */
    @SuppressLint("LambdaLast")
    public static boolean dispatchKeyEventForCallback(KeyDispatcher dispatcher, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean result = false;
        if (dispatcher == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return dispatcher.superDispatchKeyEvent(keyEvent);
        }

        // Starts true: on the Activity and Dialog paths only KeyEvent.dispatch can turn it false,
        // so the event counts as handled when the window or the unhandled-key step takes it.
        boolean handled = true;
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Window.FEATURE_ACTION_BAR
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // KeyEvent.KEYCODE_MENU
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    // The action bar's onMenuKeyEvent is found by reflection on the first menu-key
                    // press only, and the Method is reused on later calls.
                    if (!handlerLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        handlerLookedUp = true;
                    }
                    if (onMenuKeyEventMethod != null) {
                        try {
                            Object obj = onMenuKeyEventMethod.invoke(actionBar, keyEvent);
                            // A null return or a reflection failure leaves result false, so the
                            // event goes on to the window.
                            if (obj != null) {
                                result = (Boolean) obj;
                            }
                        } catch (IllegalAccessException | InvocationTargetException unused) {
                        }
                    }
                    if (result) {
                        return handled;
                    }
                }
            }
            // The window goes first, then preDispatchUnhandled on the decor view. Only when both
            // decline does KeyEvent.dispatch call the activity's own key callbacks, with the decor
            // view's dispatcher state for long-press tracking.
            if (!window.superDispatchKeyEvent(keyEvent)) {
                View decorView = window.getDecorView();
                if (!ViewCompatHelper.preDispatchUnhandled(decorView, keyEvent)) {
                    handled = keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
                }
            }
            return handled;
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // The dialog's OnKeyListener is read from a non-public Dialog field, which is looked
            // up once and made accessible.
            if (!onKeyListenerLookedUp) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                onKeyListenerLookedUp = true;
            }

            DialogInterface.OnKeyListener onKeyListener;
            if (onKeyListenerField != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) onKeyListenerField.get(dialog);
                } catch (IllegalAccessException unused1) {
                    onKeyListener = null;
                }
            } else {
                onKeyListener = null;
            }
            // A listener returning true ends dispatch with true. With no listener or a false
            // return, the dialog's window path runs the same way as the activity's.
            if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                Window window = dialog.getWindow();
                if (!window.superDispatchKeyEvent(keyEvent)) {
                    View decorView = window.getDecorView();
                    if (!ViewCompatHelper.preDispatchUnhandled(decorView, keyEvent)) {
                        handled = keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
                    }
                }
            }
            return handled;
        } else {
            // Neither an Activity nor a Dialog: the view's unhandled-key step runs first, and is
            // skipped when view is null, then the dispatcher runs. result is still false here, so
            // false comes back when both decline.
            if (view != null && ViewCompatHelper.preDispatchUnhandled(view, keyEvent)
                    || dispatcher.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
        }

        return result;
    }

    /**
     * Below API 28, sends the event to the view registered for its key code and returns true when
     * a registration exists. The state is an UnhandledKeyState stored as a tag on the view and
     * created on first use.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap<View, ViewPropertyAnimation> weakHashMap = ViewCompatHelper.viewAnimators;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }

        ArrayList<WeakReference<View>> arrayList = ViewCompatHelper.UnhandledKeyState.pendingViews;
        ViewCompatHelper.UnhandledKeyState unhandledKeyState = (ViewCompatHelper.UnhandledKeyState) view.getTag(CoreIds.tag_unhandled_key_event_manager);
        if (unhandledKeyState == null) {
            unhandledKeyState = new ViewCompatHelper.UnhandledKeyState();
            view.setTag(CoreIds.tag_unhandled_key_event_manager, unhandledKeyState);
        }

        WeakReference<KeyEvent> weakReference = unhandledKeyState.lastEvent;
        // The same event object seen again returns false without being routed a second time.
        if (weakReference == null || weakReference.get() != keyEvent) {
            unhandledKeyState.lastEvent = new WeakReference(keyEvent);
            WeakReference weakReference2 = null;
            if (unhandledKeyState.targets == null) {
                unhandledKeyState.targets = new SparseArray<WeakReference<View>>();
            }
            SparseArray<WeakReference<View>> sparseArray = unhandledKeyState.targets;
            // On ACTION_UP the target for the key code is removed as it is read, so the release
            // ends the mapping. Other actions read the target and leave it in place.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                int keyCode = keyEvent.getKeyCode();
                int n = sparseArray.indexOfKey(keyCode);
                if (n >= 0) {
                    WeakReference<View> weakReference3 = sparseArray.valueAt(n);
                    weakReference2 = weakReference3;
                    sparseArray.removeAt(n);
                }
            }
            if (weakReference2 == null) {
                weakReference2 = sparseArray.get(keyEvent.getKeyCode());
            }
            if (weakReference2 == null) {
                return false;
            }
            // True comes back once a target was registered, even if its view was collected or
            // canDispatchTo rejects it.
            View view2 = (View) weakReference2.get();
            if (view2 != null && ViewCompatHelper.KeyHelper.canDispatchTo(view2)) {
                ViewCompatHelper.UnhandledKeyState.dispatchToView(view2, keyEvent);
            }
            return true;
        }

        return false;
    }

    /**
     * Supplies the default dispatch. It is the whole path on API 28 and above, and the last step
     * for callbacks that are neither Activity nor Dialog.
     */
    public interface KeyDispatcher {
        boolean superDispatchKeyEvent(KeyEvent keyEvent);
    }
}
