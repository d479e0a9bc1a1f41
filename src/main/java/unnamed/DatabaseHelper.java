/*
 * Opens the app's SQLite database and owns its schema. onCreate builds seven tables from scratch.
 * onUpgrade migrates older files step by step through a falling-through switch, and it drops and
 * rebuilds every table when no migration path applies. The CREATE statements in onCreate and in
 * the upgrade steps must stay identical, so that an upgraded database matches a freshly created
 * one.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files, so each bump
     * needs a matching case in the switch below.
     */
    public static final int DATABASE_VERSION = 14;
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        // The database file is named after the package, so the package "my.app" stores its data in
        // "my.app.db".
        super(context, CommonUtils2.append(new StringBuilder(), context.getApplicationInfo().packageName, ".db"), (SQLiteDatabase.CursorFactory) null, DATABASE_VERSION);
        context.getDatabasePath(context.getApplicationInfo().packageName + ".db");
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // A fresh install builds every table at the latest schema directly, so none of the upgrade
        // steps run for it.
        db.execSQL("CREATE TABLE user_master(id INTEGER PRIMARY KEY AUTOINCREMENT,company_logo TEXT,company_name TEXT,company_slogan TEXT,name TEXT,email_id TEXT,designation TEXT,phone_no1 TEXT,phone_no2 TEXT,fax_no TEXT,website1 TEXT,website2 TEXT,address TEXT,qr_list TEXT,create_time DATETIME,update_time DATETIME)");
        int i = BusinessCardIdLoader.version;
        db.execSQL("CREATE TABLE Tbl_sample_master(catalog_id INTEGER,catalog_name TEXT,sample_image TEXT,json_data TEXT,json_id INTEGER PRIMARY KEY,is_cache INTEGER,is_featured INTEGER,is_free INTEGER,is_offline INTEGER,created_time DATETIME,updated_time DATETIME)");
        db.execSQL("CREATE TABLE tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,item_type INTEGER,catalog_id INTEGER,sample_id INTEGER,create_time DATETIME,update_time DATETIME)");
        db.execSQL("CREATE TABLE sync_history(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sync_catalog_id INTEGER,sync_catalog_name VARCHAR,is_offline INTEGER,offline_json TEXT,last_sync_time DATETIME DEFAULT 0,created_at DATETIME,updated_time DATETIME)");
        // New rows get -1 for auto_design_status and 2 for manual_design_status unless the insert
        // sets them, and the upgrade step for version 13 adds the same defaults.
        db.execSQL("CREATE TABLE tbl_re_edit(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,design_id VARCHAR,folder_id VARCHAR,user_uuid VARCHAR,design_name VARCHAR,json_data VARCHAR,sync_json_data VARCHAR,design_images VARCHAR,auto_design_status INTEGER DEFAULT -1,manual_design_status INTEGER DEFAULT 2,created_time DATETIME,updated_time DATETIME)");
        db.execSQL("CREATE TABLE tbl_advertise_master(adv_id INTEGER PRIMARY KEY,adv_name TEXT,adv_description TEXT,play_url TEXT,banner_image TEXT,logo_image TEXT,is_banner_cache INTEGER,is_logo_cache INTEGER,created_time DATETIME,updated_time DATETIME)");
        db.execSQL("CREATE TABLE user_uploaded_resource(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,upload_id VARCHAR,content_type INTEGER,original_size INTEGER,original_height INTEGER,original_width INTEGER,web_thumbnail_img VARCHAR,resource_name VARCHAR,current_res_status INTEGER,original_img VARCHAR,created_at DATETIME,updated_at DATETIME)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cases have no breaks, so control enters at the stored version and runs every later
        // step in order. For example, a version-11 file creates tbl_advertise_master, then
        // rebuilds tbl_purchase_items, then applies the version-13 changes. Versions outside 9 to
        // 13 match no case.
        switch (oldVersion) {
            case 9:
            case 10:
                db.execSQL("ALTER TABLE sync_history ADD COLUMN is_offline INTEGER");
                db.execSQL("ALTER TABLE sync_history ADD COLUMN offline_json TEXT");
                db.execSQL("ALTER TABLE sync_history ADD COLUMN updated_time DATETIME");
            case 11:
                db.execSQL("CREATE TABLE tbl_advertise_master(adv_id INTEGER PRIMARY KEY,adv_name TEXT,adv_description TEXT,play_url TEXT,banner_image TEXT,logo_image TEXT,is_banner_cache INTEGER,is_logo_cache INTEGER,created_time DATETIME,updated_time DATETIME)");
            case 12:
                // Recreating the table discards every stored purchase row, so data in
                // tbl_purchase_items does not survive an upgrade from version 12 or earlier.
                db.execSQL("DROP TABLE IF EXISTS tbl_purchase_items");
                db.execSQL("CREATE TABLE tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,item_type INTEGER,catalog_id INTEGER,sample_id INTEGER,create_time DATETIME,update_time DATETIME)");
            case 13:
                db.execSQL("CREATE TABLE user_uploaded_resource(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,upload_id VARCHAR,content_type INTEGER,original_size INTEGER,original_height INTEGER,original_width INTEGER,web_thumbnail_img VARCHAR,resource_name VARCHAR,current_res_status INTEGER,original_img VARCHAR,created_at DATETIME,updated_at DATETIME)");
                // SQLite gives TEXT and VARCHAR the same text affinity, so these columns behave
                // like the VARCHAR ones declared in onCreate.
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN design_id TEXT");
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN folder_id TEXT");
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN design_name TEXT");
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN auto_design_status INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN manual_design_status INTEGER DEFAULT 2");
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN design_images TEXT");
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN sync_json_data TEXT");
                db.execSQL("ALTER TABLE tbl_re_edit ADD COLUMN user_uuid TEXT");
                // migrated step by step up to the current version
                oldVersion = DATABASE_VERSION;
                break;
        }
        // This is reached with an unchanged version only when no case matched, for example version
        // 8. It then deletes all user data and starts from the current schema.
        if (oldVersion != DATABASE_VERSION) {
            // Every drop uses IF EXISTS, so tables that an old schema never had do not make the
            // rebuild fail.
            db.execSQL("DROP TABLE IF EXISTS user_master");
            db.execSQL("DROP TABLE IF EXISTS Tbl_sample_master");
            db.execSQL("DROP TABLE IF EXISTS tbl_purchase_items");
            db.execSQL("DROP TABLE IF EXISTS sync_history");
            db.execSQL("DROP TABLE IF EXISTS tbl_re_edit");
            db.execSQL("DROP TABLE IF EXISTS tbl_advertise_master");
            db.execSQL("DROP TABLE IF EXISTS user_uploaded_resource");
            onCreate(db);
        }
    }
}
