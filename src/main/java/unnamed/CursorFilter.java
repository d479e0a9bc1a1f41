/*
 * Runs search-suggestion queries for a SuggestionCursorAdapter through the Android Filter
 * mechanism. performFiltering runs the query on the filter's worker thread, and publishResults
 * swaps the returned cursor into the adapter on the UI thread. The client is stored as a bare
 * interface, but every method casts it to SuggestionCursorAdapter or CursorListAdapter, so any
 * other client throws ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

public final class CursorFilter extends Filter
{
    public CursorFilterClient mClient;

    public CursorFilter(CursorFilterClient cursorFilterClient)
    {
        mClient = cursorFilterClient;
    }

    @Override
    public final CharSequence convertResultToString(Object result)
    {
        return ((SuggestionCursorAdapter) mClient).convertToString((Cursor) result);
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence)
    {
        String obj;
        // A null constraint becomes an empty query string rather than skipping the query.
        if (charSequence == null)
        {
            obj = "";
        }
        else
        {
            obj = charSequence.toString();
        }
        final SuggestionCursorAdapter adapter = (SuggestionCursorAdapter) mClient;
        Cursor cursor = null;
        // Queries only while both the search view and its window are visible; otherwise the result
        // is empty.
        if (adapter.searchView.getVisibility() == View.VISIBLE
                && adapter.searchView.getWindowVisibility() == View.VISIBLE)
        {
            try
            {
                cursor = adapter.getSuggestions(adapter.searchable, obj);
                if (cursor != null)
                {
                    cursor.getCount();
                }
            }
            catch (RuntimeException ex)
            {
                // A RuntimeException from the query is swallowed and treated as no results.
                cursor = null;
            }
        }


        FilterResults filterResults = new FilterResults();
        // The count comes from the cursor itself, so a cursor with zero rows is still published as
        // the values.
        if (cursor != null)
        {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        }
        else
        {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults)
    {
        CursorFilterClient client = mClient;
        Cursor oldCursor = ((CursorListAdapter) client).cursor;
        Object obj = filterResults.values;
        // Only a new non-null cursor replaces the current one, so an empty result leaves the
        // previous suggestions in place.
        if (obj != null && obj != oldCursor)
        {
            ((SuggestionCursorAdapter) client).changeCursor((Cursor) obj);
        }
    }

    public interface CursorFilterClient
    {
    }
}
