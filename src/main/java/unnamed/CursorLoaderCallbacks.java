/*
 * Abstract cursor loader callbacks that hold the LoaderManager and Activity in public fields for
 * subclasses.
 */
package unnamed;

import android.app.Activity;
import android.app.LoaderManager;
import android.database.Cursor;

public abstract class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public LoaderManager loaderManager;
    public Activity activity;
}
