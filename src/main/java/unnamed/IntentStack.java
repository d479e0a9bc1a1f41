/*
 * Iterable holder for Intents tied to a Context; iteration walks the public intents list in
 * insertion order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public interface ParentActivityProvider {
        public Intent getSupportParentActivityIntent();
    }

    public IntentStack(Context context) {
        this.context = context;
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        // Returns the list's own iterator, so removing through it changes the stack.
        return intents.iterator();
    }
}
