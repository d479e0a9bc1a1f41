/*
 * Queries the business-card content provider and collects each returned row's json_id as an
 * Integer, oldest updated_time first. The constructor caches the context's ContentResolver, and
 * queryJsonIds runs a fresh query on every call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class BusinessCardIdLoader {

    public ContentResolver contentResolver;

    public static final int version = 0;
    public BusinessCardIdLoader(Context context) {
        contentResolver = context.getContentResolver();
        Gson gson = new Gson();
    }

    /**
     * A null cursor or a query with no rows gives an empty list. If reading fails midway, for
     * example when getColumnIndexOrThrow finds no json_id column, the error is printed and the ids
     * gathered so far are returned.
     */
    public ArrayList<Integer> queryJsonIds() {

        ArrayList<Integer> jsonIds = new ArrayList<>();

        Cursor cursor = contentResolver.query(BusinessCardContentProvider.e, null,
                null, null, "updated_time ASC");

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("json_id"));
                    jsonIds.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal path and the failing path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        String.valueOf(jsonIds.size());
        return jsonIds;
    }
}
