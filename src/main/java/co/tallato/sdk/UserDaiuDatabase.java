/*
 * Stores a single DAIU token in an encrypted SQLCipher file, opened with a key read once from the
 * identifiers repository. getInstance loads the native libraries and builds the one shared helper.
 * The insert and get calls then open the database through getSafeDb, which replaces a file the key
 * cannot open.
 */
package co.tallato.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.tallato.sdk.data.identifiers.IdentifiersRepository;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The user's DAIU token (SQLCipher file ".i", keyed with the installation id "aii"). Kept for the
 * deprecated token calls of TallatoSDK.
 */
@Deprecated
public class UserDaiuDatabase extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = TallatoSDK.getDbVersion();
    private static final String DATABASE_NAME = ".i";
    private static final String DAIU_TABLE = "UserDaiu";
    private static final String DAIU_ID = "id";
    private static final String DAIU_TOKEN = "daiu_token";
    private static final String CREATE_DAIU_TABLE = "create table if not exists " + DAIU_TABLE + " ("
            + DAIU_ID + " INTEGER PRIMARY KEY,"
            + DAIU_TOKEN + " TEXT);";

    private static UserDaiuDatabase _mDatabaseManager;

    private final Context context;
    private final String aii;

    public static synchronized UserDaiuDatabase getInstance(Context context, IdentifiersRepository repository) {
        if (_mDatabaseManager == null) {
            // SQLCipher's native libraries have to be loaded before the first database is opened.
            SQLiteDatabase.loadLibs(context);
            // The key is read only here. Later calls ignore their repository argument, so the key
            // stays fixed for the life of the process.
            _mDatabaseManager = new UserDaiuDatabase(context.getApplicationContext(), repository.getAttribute("aii"));
        }
        return _mDatabaseManager;
    }

    private UserDaiuDatabase(Context context, String aii) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        this.aii = aii;
    }

    private SQLiteDatabase getSafeDb(boolean writable) {
        try {
            return writable ? getWritableDatabase(aii) : getReadableDatabase(aii);
        } catch (SQLiteException e) {
            // If the key cannot open the file, it is deleted and opened again empty, and any
            // stored token is lost. A second failure is thrown to the caller.
            context.getDatabasePath(DATABASE_NAME).delete();
            return writable ? getWritableDatabase(aii) : getReadableDatabase(aii);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_DAIU_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Keeps one token: row 1 is replaced.
     */
    public void insertOrUpdateDAIUToken(String token) {
        ContentValues values = new ContentValues();
        // getDAIUToken looks up this same id 1.
        values.put(DAIU_ID, 1);
        values.put(DAIU_TOKEN, token);
        getSafeDb(true).insertWithOnConflict(DAIU_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getDAIUToken() {
        Cursor cursor = getSafeDb(false).query(DAIU_TABLE, new String[]{DAIU_TOKEN}, DAIU_ID + "=?",
                new String[]{"1"}, null, null, null);
        try {
            // When there is no row yet, as on a fresh or recreated file, this returns null; the
            // finally block closes the cursor either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
