package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Keeps the link that started the app (a deep link or a notification's "url" extra) until a
 * screen opens it.
 */
public final class IntentHandler {
    private static IntentHandler instance;
    public Uri pendingLink;

    private IntentHandler() {
    }

    public static synchronized IntentHandler getInstance() {
        if (instance == null) {
            instance = new IntentHandler();
        }
        return instance;
    }

    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getData() != null) {
            this.pendingLink = intent.getData();
        } else if (intent.getStringExtra("url") != null) {
            this.pendingLink = Uri.parse(intent.getStringExtra("url"));
        }
    }
}
