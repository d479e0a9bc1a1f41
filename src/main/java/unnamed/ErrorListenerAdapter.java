package unnamed;

import com.google.android.datatransport.Transformer;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * kind only affects onError; apply behaves the same for every kind.
 */
public final class ErrorListenerAdapter implements Transformer, PermissionRequestErrorListener {
    public final int kind;

    public ErrorListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        // Input that is not a MessagingClientEventExtension throws ClassCastException.
        return ((MessagingClientEventExtension) object).toByteArray();
    }

    @Override
    public final void onError(DexterError error) {
        switch (kind) {
            case 1:
                return;
            default:
                String tag = FeedbackFragment.TAG;
                return;
        }
    }
}
