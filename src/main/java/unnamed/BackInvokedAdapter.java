/*
 * Adapts the platform back callback to one of two targets chosen by kind: kind 0 runs the stored
 * eq0 function, and any other kind calls handleBackInvoked on an InsetsHolder.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedAdapter implements OnBackInvokedCallback
{
    public final int kind;
    public final Object target;

    public BackInvokedAdapter( Object objt, int i) {
        this.kind = i;
        this.target = objt;
    }

    @Override
    public final void onBackInvoked() {
        int i = kind;
        switch (i) {
            case 0:
                eq0 function0 = (eq0) target;
                r21.e(function0, "$onBackInvoked");
                function0.invoke();
                return;
            default:
                ((InsetsHolder) target).handleBackInvoked();
                return;
        }
    }

}
