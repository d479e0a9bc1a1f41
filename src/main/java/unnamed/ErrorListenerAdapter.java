/*
 * Permission-request error listener whose kind value is fixed at construction. onError takes no
 * visible action for any kind.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * kind selects what onError does.
 */
public final class ErrorListenerAdapter implements PermissionRequestErrorListener {
    public final int kind;

    public ErrorListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onError(DexterError error) {
        // Kind 1 returns at once. Every other value only reads FeedbackFragment.TAG into a local
        // before returning.
        switch (kind) {
            case 1:
                return;
            default:
                String tag = FeedbackFragment.TAG;
                return;
        }
    }
}
