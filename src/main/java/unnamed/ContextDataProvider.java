/*
 * Data provider whose source is a ContextDataSource built from the given Context.
 */
package unnamed;

import android.content.Context;

public final class ContextDataProvider extends DataProviderBase {
    public ContextDataProvider(Context context) {
        super(new ContextDataSource(context));
    }
}
