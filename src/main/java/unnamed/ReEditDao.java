/*
 * Every method works on one provider URI through contentResolver. Rows are matched by their
 * numeric id, or by the cloud design_id where the method name says so. Writes fill ContentValues
 * and funnel through insert(json, values) or updateRow. Reads rebuild a MultiPageJsonList or
 * DesignModel from the JSON columns and then lay the row's own columns over it. Many public names
 * are plain aliases of one method.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The saved designs (tbl_re_edit) through the app's content provider: a design's editor JSON,
 * its cloud copy (design id, name, synced JSON) and its save states.
 */
public class ReEditDao {
    /**
     * Null when built with a null context. Every method then returns early with "-1", 0, null,
     * false or an empty list, or does nothing.
     */
    public final ContentResolver contentResolver;
    /**
     * The one Gson instance used both to write and to read design JSON; getGson lets callers use
     * the same one.
     */
    private final Gson gson = new Gson();

    public ReEditDao(Context context) {
        this.contentResolver = context != null ? context.getContentResolver() : null;
    }

    public Gson getGson() {
        return this.gson;
    }

    private static Uri uri() {
        return BusinessCardContentProvider.CONTENT_URI;
    }

    /**
     * The id goes in as a bound selection argument for "id = ?" rather than being pasted into the
     * SQL.
     */
    private static String[] idArg(long id) {
        return new String[]{String.valueOf(id)};
    }

    /**
     * Returns the number of rows changed, or 0 without a resolver. The callers here ignore it.
     */
    private int updateRow(long id, ContentValues values) {
        if (this.contentResolver == null) {
            return 0;
        }
        return this.contentResolver.update(uri(), values, "id = ?", idArg(id));
    }

    // ---- inserting and saving the editor's JSON ----

    /** Stores a new design and returns its row id as text ("-1" when it could not be stored). */
    public String insert(String json) {
        // Starts with no extra columns; the private insert adds the JSON, owner and times.
        return insert(json, new ContentValues());
    }

    /** Stores a new design under the given name. */
    public String insert(String json, String name) {
        ContentValues values = new ContentValues();
        values.put("design_name", name);
        return insert(json, values);
    }

    /** Stores a design copied from the cloud with its cloud id, name, folder and images list. */
    public String insertReEdit(String json, MultiPageJsonList design, String designImagesJson) {
        ContentValues values = new ContentValues();
        // The images list is stored even when design is null, in which case the cloud columns stay
        // unset.
        values.put("design_images", designImagesJson);
        if (design != null) {
            values.put("design_id", design.getDesignId());
            values.put("folder_id", design.getFolderId());
            values.put("design_name", design.getDesignName());
        }
        return insert(json, values);
    }

    /**
     * Shared by all inserts: values arrives with the caller's columns and gets the JSON, the
     * session's user uuid and one timestamp for both created and updated time.
     */
    private String insert(String json, ContentValues values) {
        if (this.contentResolver == null) {
            return "-1";
        }
        String now = ActivityUtils.getCurrentDate();
        values.put("json_data", json);
        values.put("user_uuid", SessionManager.getInstance().getUserUuid());
        values.put("created_time", now);
        values.put("updated_time", now);
        Uri row = this.contentResolver.insert(uri(), values);
        // The id is the last path segment of the returned URI; for example, a URI ending in /12
        // gives "12".
        return row != null ? String.valueOf(ContentUris.parseId(row)) : "-1";
    }

    public String insertReEdit(String json) {
        return insert(json);
    }

    public String insertDesign(String json) {
        return insert(json);
    }

    /** Replaces a design's JSON; the edit time moves on when asked. */
    public void update(int id, String json, boolean touch) {
        ContentValues values = new ContentValues();
        values.put("json_data", json);
        // With touch false, updated_time keeps its value, so the design does not move up in
        // getAll's order.
        if (touch) {
            values.put("updated_time", ActivityUtils.getCurrentDate());
        }
        updateRow(id, values);
    }

    public void updateDesign(int id, String json, boolean touch) {
        update(id, json, touch);
    }

    public void update(int id, int autoSaveStatus, String json) {
        updateReEdit(id, autoSaveStatus, json);
    }

    /** Replaces a design's JSON and sets its auto-save state (1: changed since the last save). */
    public void updateReEdit(int id, int autoSaveStatus, String json) {
        ContentValues values = new ContentValues();
        values.put("json_data", json);
        values.put("auto_design_status", autoSaveStatus);
        // Unlike update(id, json, touch), this always moves the edit time on.
        values.put("updated_time", ActivityUtils.getCurrentDate());
        updateRow(id, values);
    }

    public void saveDesign(int id, int autoSaveStatus, String json) {
        updateReEdit(id, autoSaveStatus, json);
    }

    /** Stores a design copied from the cloud: its images list and its JSON. */
    public void updateReEdit(int id, String designImagesJson, MultiPageJsonList design) {
        ContentValues values = new ContentValues();
        values.put("design_images", designImagesJson);
        if (design != null) {
            // The design object itself is serialised with the shared Gson and becomes json_data.
            values.put("json_data", this.gson.toJson(design));
            values.put("design_id", design.getDesignId());
            values.put("design_name", design.getDesignName());
        }
        values.put("updated_time", ActivityUtils.getCurrentDate());
        updateRow(id, values);
    }

    // ---- states ----

    public void updateAutoSaveStatus(int id, int status) {
        ContentValues values = new ContentValues();
        values.put("auto_design_status", status);
        updateRow(id, values);
    }

    public void updateStatus(Integer id, int status) {
        // A null id writes nothing.
        if (id == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("manual_design_status", status);
        updateRow(id, values);
    }

    /**
     * Records the server's copy of a design after a save: its cloud id, name and JSON, marked as
     * saved. With replaceJson the server's JSON also becomes the design's synced JSON.
     */
    public void saveDesignData(boolean replaceJson, DesignResponse.DesignData data, int id) {
        if (data == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("design_id", data.getDesignId());
        values.put("design_name", data.getDesignName());
        values.put("user_uuid", SessionManager.getInstance().getUserUuid());
        // These two status values are written on every call, whatever the row held before.
        values.put("manual_design_status", 6);
        values.put("auto_design_status", 2);
        // Without a server time, the row keeps its own updated_time.
        if (data.getUpdatedAt() != null) {
            values.put("updated_time", data.getUpdatedAt());
        }
        // json_data is never touched here; without replaceJson, sync_json_data also keeps its
        // value.
        if (replaceJson && data.getJsonData() != null) {
            values.put("sync_json_data", data.getJsonData());
        }
        updateRow(id, values);
    }

    public void updateDesignName(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("design_name", name);
        updateRow(id, values);
    }

    public void updateDesignNameByDesignId(String designId, String name) {
        if (this.contentResolver == null || designId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("design_name", name);
        // Every row sharing this design_id is renamed.
        this.contentResolver.update(uri(), values, "design_id = ?", new String[]{designId});
    }

    // ---- deleting ----

    public void delete(Integer id) {
        if (this.contentResolver != null && id != null) {
            this.contentResolver.delete(uri(), "id = ?", idArg(id));
        }
    }

    public void deleteById(int id) {
        delete(id);
    }

    public void deleteByDesignId(String designId) {
        if (this.contentResolver != null && designId != null) {
            // Removes every row with this design_id, not only the first.
            this.contentResolver.delete(uri(), "design_id = ?", new String[]{designId});
        }
    }

    // ---- reading ----

    private String column(long id, String column) {
        if (this.contentResolver == null) {
            return null;
        }
        // try-with-resources closes the cursor and accepts a null one. The result is null when no
        // row matches or the column itself is null.
        try (Cursor cursor = this.contentResolver.query(uri(), new String[]{column}, "id = ?", idArg(id), null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public String getDesignTime(int id) {
        return column(id, "updated_time");
    }

    /**
     * Reads the synced copy, not the editor's json_data.
     */
    public String getStoredJson(int id) {
        return column(id, "sync_json_data");
    }

    private MultiPageJsonList fromRow(Cursor cursor) {
        String local = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
        // Prefers the editor's json_data and falls back to the synced copy when it is null or
        // empty.
        String json = local != null && !local.isEmpty() ? local : cursor.getString(cursor.getColumnIndexOrThrow("sync_json_data"));
        MultiPageJsonList design = json != null && !json.isEmpty() ? this.gson.fromJson(json, MultiPageJsonList.class) : null;
        // Covers both blank JSON and Gson returning null for the text "null".
        if (design == null) {
            design = new MultiPageJsonList();
        }
        // The editor stores the pages, not a count: the list shows as many pages as the design holds.
        if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
            // For example, 3 stored pages set the count to 3. An empty or missing page list keeps
            // whatever count the JSON held.
            design.setTotalPages(design.getJsonListObjArrayList().size());
        }
        design.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        design.setDesignId(cursor.getString(cursor.getColumnIndexOrThrow("design_id")));
        design.setFolderId(cursor.getString(cursor.getColumnIndexOrThrow("folder_id")));
        design.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("user_uuid")));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("design_name"));
        // A null column keeps the name the JSON carried.
        if (name != null) {
            design.setDesignName(name);
        }
        design.setManualDesignStatus(cursor.getInt(cursor.getColumnIndexOrThrow("manual_design_status")));
        design.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("created_time")));
        design.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
        return design;
    }

    /** The row id of the design stored under the given cloud id, or null when there is none. */
    public Integer getIdByDesignId(String designId) {
        // An empty designId returns null without querying.
        if (this.contentResolver == null || designId == null || designId.isEmpty()) {
            return null;
        }
        try (Cursor cursor = this.contentResolver.query(uri(), new String[]{"id"}, "design_id = ?", new String[]{designId}, null)) {
            // If several rows share the design id, the first row the cursor returns wins.
            return cursor != null && cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : null;
        }
    }

    public MultiPageJsonList getById(Integer id) {
        if (this.contentResolver == null || id == null) {
            return null;
        }
        // A null projection returns all columns, which fromRow needs.
        try (Cursor cursor = this.contentResolver.query(uri(), null, "id = ?", idArg(id), null)) {
            return cursor != null && cursor.moveToFirst() ? fromRow(cursor) : null;
        }
    }

    /** A new, empty design; it is stored when the editor first saves it. */
    public MultiPageJsonList createNew() {
        return new MultiPageJsonList();
    }

    public MultiPageJsonList getJsonById(int id) {
        return getById(id);
    }

    /** Every saved design, the latest edit first. */
    public ArrayList<MultiPageJsonList> getAll() {
        ArrayList<MultiPageJsonList> designs = new ArrayList<>();
        if (this.contentResolver == null) {
            return designs;
        }
        try (Cursor cursor = this.contentResolver.query(uri(), null, null, null, "updated_time DESC")) {
            // A null cursor ends the loop at once and yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                designs.add(fromRow(cursor));
            }
        }
        return designs;
    }

    public DesignModel getDesignById(int id) {
        if (this.contentResolver == null) {
            return null;
        }
        try (Cursor cursor = this.contentResolver.query(uri(), null, "id = ?", idArg(id), null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            DesignModel design = new DesignModel();
            design.setDesignId(cursor.getString(cursor.getColumnIndexOrThrow("design_id")));
            design.setFolderId(cursor.getString(cursor.getColumnIndexOrThrow("folder_id")));
            design.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("user_uuid")));
            // Unlike fromRow, this reads the auto-save state and the images column as well.
            design.setAutoSaveDesignStatus(cursor.getInt(cursor.getColumnIndexOrThrow("auto_design_status")));
            design.setManualDesignStatus(cursor.getInt(cursor.getColumnIndexOrThrow("manual_design_status")));
            design.setDesignName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
            design.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("created_time")));
            design.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
            design.setDeletedImagesList(cursor.getString(cursor.getColumnIndexOrThrow("design_images")));
            // The design itself, as the cloud save reads it: the synced JSON, else the saved one.
            String sync = cursor.getString(cursor.getColumnIndexOrThrow("sync_json_data"));
            // The opposite order to fromRow: the synced JSON first, then json_data when that is
            // null or empty.
            String json = sync != null && !sync.isEmpty() ? sync : cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
            design.setSyncJsonData(json != null && !json.isEmpty() ? this.gson.fromJson(json, MultiPageJsonList.class) : null);
            return design;
        }
    }

    // ---- whether a row exists ----

    /** True when a row of the table behind the URI has the given value in the given column. */
    public boolean exists(Uri tableUri, String column, String value) {
        // The column name is concatenated into the selection, so only letters and underscores are
        // accepted. For example, "design_id" passes, while "col1" or "id; x" return false. The
        // value itself is bound as an argument.
        if (this.contentResolver == null || tableUri == null || column == null || !column.matches("[A-Za-z_]+")) {
            return false;
        }
        try (Cursor cursor = this.contentResolver.query(tableUri, new String[]{column}, column + " = ?", new String[]{value}, null)) {
            // Any number of matching rows counts as true.
            return cursor != null && cursor.getCount() > 0;
        }
    }

    public boolean exists(Uri tableUri, String column, long value) {
        // The number is compared as text; for example, 42 is matched as "42".
        return exists(tableUri, column, String.valueOf(value));
    }

    /**
     * This and the aliases below all delegate to exists with unchanged arguments.
     */
    public boolean isRecordExist(Uri tableUri, String column, long value) {
        return exists(tableUri, column, value);
    }

    public boolean recordExists(Uri tableUri, String column, long value) {
        return exists(tableUri, column, value);
    }

    public boolean isRowExist(Uri tableUri, String column, long value) {
        return exists(tableUri, column, value);
    }

    public boolean rowExistsById(Uri tableUri, String column, long value) {
        return exists(tableUri, column, value);
    }

    public boolean rowExists(Uri tableUri, String column, String value) {
        return exists(tableUri, column, value);
    }
}
