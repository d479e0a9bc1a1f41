/*
 * Implements ContextAttachable by passing each received context to one of two static handlers,
 * picked by the kind value fixed at construction.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class ActivityContextAttacher implements ContextAttachable {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityContextAttacher(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override
    public final void onContextReady(Context context) {
        int kind = this.kind;
        ComponentActivity componentActivity = this.activity;
        // Kind 0 hands the activity and context to ComponentActivity.c. Any other kind casts the
        // stored activity to ViewHolderBuilder without a check, so such an instance must also be a
        // ViewHolderBuilder or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ComponentActivity.c(componentActivity, context);
                return;
            default:
                ViewHolderBuilder.handleContextAvailable((ViewHolderBuilder) componentActivity, context);
                return;
        }
    }
}
