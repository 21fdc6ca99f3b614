/*
 * Opens and versions an SQLCipher database that caches fare mediums, their themes, fares, barcode
 * validation data, stored value and fare categories. A new install gets all six tables at the
 * current schema from onCreate. An older install is brought forward by onUpgrade, which applies
 * each version's changes in turn. The nested classes hold column name lists for two of the tables.
 * Any schema change has to be made in onCreate, as a new onUpgrade step, and in the constructor's
 * version number.
 */
package co.tallato.data.fare_medium.local;

import android.app.Application;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class FareMediumDbHelper extends SQLiteOpenHelper
{
    /**
     * Column names of the CachedStoredValue table, in the same order as its CREATE statement.
     */
    static class StoredValueTable
    {
        static final String[] storedValueColumns = {"fare_medium_uuid", "stored_value"};
    }

    static class FareMediumTable
    {
        /**
         * All 17 columns of CachedFareMedium in table order; a new column must be added here as
         * well as to both schema paths.
         */
        static final String[] fareMediumColumns = {"fare_medium_uuid", "name", "nickname", "category", "type", "fare_medium_id",
                "printed_card_number", "barcode_payload", "is_active_faremedium",
                "download_time", "state", "institution_account_id", "image_path",
                "fare_medium_stored_value", "fare_medium_pre_tax_balance", "fare_medium_post_tax_balance", "transfer_time"};
    }

    /**
     * Initialize a Database with a current version number and a name
     */
    FareMediumDbHelper(Application application) {
        // The second argument is the database file name and 322 the schema version; raising the
        // version above the stored one is what makes onUpgrade run on existing installs.
        super(application.getApplicationContext(), ".i", null, 322);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //create each table (also have to add changes to onUpgrade)
        String CREATE_CACHED_FAREMEDIUM_TABLE = "CREATE TABLE IF NOT EXISTS CachedFareMedium (" +
                "fare_medium_uuid TEXT PRIMARY KEY NOT NULL," +
                "name TEXT," +
                "nickname TEXT," +
                "category TEXT," +
                "type INTEGER," +
                "fare_medium_id TEXT," +
                "printed_card_number TEXT," +
                "barcode_payload TEXT," +
                "is_active_faremedium INTEGER," +
                "download_time INTEGER DEFAULT 0," +
                "state INTEGER DEFAULT 0 ," +
                "institution_account_id TEXT," +
                "image_path TEXT," +
                "fare_medium_stored_value INTEGER," +
                "fare_medium_pre_tax_balance INTEGER," +
                "fare_medium_post_tax_balance INTEGER," +
                "transfer_time TEXT);";


        // The theme table has no primary key, so nothing stops several rows for the same fare
        // medium.
        String CREATE_CACHED_FAREMEDIUM_THEME_TABLE = "create table if not exists CachedThemeTable (" +
                "fare_medium_uuid TEXT," +
                "theme_uuid TEXT," +
                "background_color TEXT," +
                "accent_color TEXT," +
                "primary_text_color TEXT," +
                "secondary_text_color TEXT " +
                ");";

        String CREATE_CACHED_FARES_TABLE = "CREATE TABLE IF NOT EXISTS CachedFares (" +
                "uuid TEXT PRIMARY KEY NOT NULL," +
                "fare_medium_uuid TEXT," +
                "name TEXT," +
                "short_description TEXT," +
                "org_id TEXT," +
                "is_active INTEGER," +
                "expiration TEXT" + ");";

        // Barcode validation rows are keyed by fare, allowing one row per fare.
        String CREATE_CACHED_BARCODE_VALIDATION_V2_TABLE = "CREATE TABLE IF NOT EXISTS CachedBarcodeValidationV2 (" +
                "fare_uuid TEXT PRIMARY KEY NOT NULL," +
                "barcode_type TEXT," +
                "payload_type TEXT," +
                "refresh_rate INTEGER," +
                "payload_data TEXT," +
                "media_scheme TEXT," +
                "media_type TEXT," +
                "barcode_expiration INTEGER);";


        // One stored value row per fare medium, keyed by its uuid.
        String CREATE_CACHED_STORED_VALUE_TABLE = "CREATE TABLE IF NOT EXISTS CachedStoredValue (" +
                "fare_medium_uuid TEXT PRIMARY KEY NOT NULL," +
                "stored_value TEXT);";


        // Like the theme table, the category table has no key, so a fare medium can have many
        // category rows.
        String CREATE_CACHED_FARE_CATEGORY_TABLE = "create table if not exists CachedFareCategoryTable (" +
                "fare_medium_uuid TEXT," +
                "fare_category_id TEXT," +
                "fare_category_name TEXT," +
                "fare_category_is_default INTEGER DEFAULT 0 );";

        // The tables have no foreign keys between them, so their creation order does not matter.
        db.execSQL(CREATE_CACHED_FAREMEDIUM_TABLE);
        db.execSQL(CREATE_CACHED_FAREMEDIUM_THEME_TABLE);
        db.execSQL(CREATE_CACHED_FARES_TABLE);
        db.execSQL(CREATE_CACHED_BARCODE_VALIDATION_V2_TABLE);
        db.execSQL(CREATE_CACHED_STORED_VALUE_TABLE);
        db.execSQL(CREATE_CACHED_FARE_CATEGORY_TABLE);
    }

    /**
     * Upgrade tables
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative and run in ascending order. For example, upgrading from 316 runs
        // the 317 through 321 blocks in turn (the 322 block is skipped because the 318 block
        // already creates that column), while upgrading from 321 runs only the last.
        if (newVersion > oldVersion) {
            // Alter the prior table (include the new column)
            if (oldVersion < 314) {
                // Rows that already exist get NULL in an added column, not a DEFAULT value.
                db.execSQL("ALTER TABLE CachedFareMedium ADD COLUMN state INTEGER");
            }
            if (oldVersion < 315) {
                db.execSQL("ALTER TABLE CachedFareMedium ADD COLUMN institution_account_id INTEGER");
            }
            if (oldVersion < 316) {
                db.execSQL("ALTER TABLE CachedFareMedium ADD COLUMN image_path TEXT");

                // The theme table did not exist before 316, so it is created here with the same
                // definition as in onCreate; the two must stay identical.
                String CREATE_CACHED_FAREMEDIUM_THEME_TABLE = "create table if not exists CachedThemeTable (" +
                        "fare_medium_uuid TEXT," +
                        "theme_uuid TEXT," +
                        "background_color TEXT," +
                        "accent_color TEXT," +
                        "primary_text_color TEXT," +
                        "secondary_text_color TEXT " +
                        ");";

                db.execSQL(CREATE_CACHED_FAREMEDIUM_THEME_TABLE);
            }
            if (oldVersion < 317) {
                db.execSQL("ALTER TABLE CachedFareMedium ADD COLUMN fare_medium_stored_value INTEGER");
            }
            if (oldVersion < 318) {
                // A table created here already includes barcode_expiration, which is why the last
                // step checks oldVersion is at least 318.
                String CREATE_CACHED_BARCODE_VALIDATION_V2_TABLE = "CREATE TABLE IF NOT EXISTS CachedBarcodeValidationV2 (" +
                        "fare_uuid TEXT PRIMARY KEY NOT NULL," +
                        "barcode_type TEXT," +
                        "payload_type TEXT," +
                        "refresh_rate INTEGER," +
                        "payload_data TEXT," +
                        "media_scheme TEXT," +
                        "media_type TEXT," +
                        "barcode_expiration INTEGER);";
                db.execSQL(CREATE_CACHED_BARCODE_VALIDATION_V2_TABLE);
            }
            if (oldVersion < 319) {
                // SQLite adds one column per ALTER TABLE statement, so each balance column needs
                // its own call.
                db.execSQL("ALTER TABLE CachedFareMedium ADD COLUMN fare_medium_pre_tax_balance INTEGER");
                db.execSQL("ALTER TABLE CachedFareMedium ADD COLUMN fare_medium_post_tax_balance INTEGER");
            }

            if (oldVersion < 320) {
                String CREATE_CACHED_FARE_CATEGORY_TABLE = "create table if not exists CachedFareCategoryTable (" +
                        "fare_medium_uuid TEXT," +
                        "fare_category_id TEXT," +
                        "fare_category_name TEXT," +
                        "fare_category_is_default INTEGER DEFAULT 0 );";
                db.execSQL(CREATE_CACHED_FARE_CATEGORY_TABLE);

            }

            if (oldVersion < 321) {
                db.execSQL("ALTER TABLE CachedFareMedium ADD COLUMN transfer_time TEXT");
            }

            // Databases from 318 to 321 have the barcode table without this column; running it on
            // a table that already has the column would fail with a duplicate column error.
            if (oldVersion >= 318 && oldVersion < 322) {
                db.execSQL("ALTER TABLE CachedBarcodeValidationV2 ADD COLUMN barcode_expiration INTEGER");
            }
        }
    }
}
