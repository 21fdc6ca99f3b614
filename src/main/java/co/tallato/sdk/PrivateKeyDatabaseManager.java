/*
 * Keeps the barcode signing keys in an encrypted SQLCipher database behind one process-wide
 * instance. getInstance loads the native libraries, builds the instance on the application context
 * and reads the "aii" attribute from the identifiers repository; that value is the passphrase for
 * every later open through getSafeDb. Keys are written in one transaction and read back ordered by
 * valid_from. After deleteAll, the next getInstance builds a new instance and reads "aii" again.
 */
package co.tallato.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

import timber.log.Timber;

/**
 * The barcode signing keys of this installation (SQLCipher file ".e", keyed with the
 * installation id "aii").
 */
public class PrivateKeyDatabaseManager extends SQLiteOpenHelper {

    private static final String TAG = PrivateKeyDatabaseManager.class.getSimpleName();

    /*update the DATABASE_VERSION if the database schema is changed, and register the migration*/
    private static final int DATABASE_VERSION = TallatoSDK.getDbVersion();
    private static final String DATABASE_NAME = ".e";
    private static final String PRIVATE_KEYS_TABLE = "CachedPrivateKeys";

    private static final String KEY_ID = "id";
    private static final String KEY_VALID_FROM = "valid_from";
    private static final String KEY_VALID_TO = "valid_to";
    private static final String KEY_ENCRYPTED_PRIVATE_KEY = "encrypted_private_key";
    private static final String KEY_IV = "iv";
    private static final String KEY_SIGNATURE_KEY_VERSION = "signature_key_version";

    /**
     * With ON CONFLICT REPLACE, inserting a key whose id is already stored replaces that row, so
     * savePrivateKeys works as an insert-or-update by id.
     */
    private static final String CREATE_PRIVATE_KEYS_TABLE =
            "create table if not exists " + PRIVATE_KEYS_TABLE + " ("
                    + KEY_ID + " TEXT PRIMARY KEY NOT NULL,"
                    + KEY_VALID_FROM + " TEXT,"
                    + KEY_VALID_TO + " TEXT,"
                    + KEY_ENCRYPTED_PRIVATE_KEY + " TEXT,"
                    + KEY_IV + " TEXT,"
                    + KEY_SIGNATURE_KEY_VERSION + " TEXT,"
                    + "UNIQUE (" + KEY_ID + ") ON CONFLICT REPLACE);";

    /**
     * Shared by all callers and set to null only by deleteAll, which makes getInstance rebuild it.
     */
    private static PrivateKeyDatabaseManager _mDatabaseManager;
    /**
     * Read once per instance lifetime, so a later change to the stored attribute takes effect only
     * after deleteAll.
     */
    private static String aii;

    private final Context context;

    public static synchronized PrivateKeyDatabaseManager getInstance(Context context) {
        if (_mDatabaseManager == null) {
            // The SQLCipher native libraries must be loaded before any database is opened.
            SQLiteDatabase.loadLibs(context);
            _mDatabaseManager = new PrivateKeyDatabaseManager(context.getApplicationContext());
            IdentifiersRepositoryImpl identifiersRepository = new IdentifiersRepositoryImpl(new IdentifiersLocalEntityStoreImpl(
                    new IdentifiersDaoImpl(new IdentifiersDbHelper(context.getApplicationContext()), context.getApplicationContext()), context.getApplicationContext()));
            aii = identifiersRepository.getAttribute("aii");
        }
        return _mDatabaseManager;
    }

    private PrivateKeyDatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * If opening with the passphrase throws, the file is deleted and created again empty, so every
     * stored key is lost. A second failure is not caught and reaches the caller.
     */
    private SQLiteDatabase getSafeDb(boolean writable) {
        try {
            return writable ? getWritableDatabase(aii) : getReadableDatabase(aii);
        } catch (SQLiteException e) {
            context.getDatabasePath(DATABASE_NAME).delete();
            return writable ? getWritableDatabase(aii) : getReadableDatabase(aii);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_PRIVATE_KEYS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public List<PrivateKey> getPrivateKeys() {
        List<PrivateKey> keys = new ArrayList<>();
        // Rows are ordered by comparing valid_from as text, not as parsed dates.
        Cursor cursor = getSafeDb(false).query(PRIVATE_KEYS_TABLE, new String[]{KEY_ID, KEY_VALID_FROM, KEY_VALID_TO,
                KEY_ENCRYPTED_PRIVATE_KEY, KEY_IV, KEY_SIGNATURE_KEY_VERSION}, null, null, null, null, KEY_VALID_FROM);
        try {
            while (cursor.moveToNext()) {
                // A missing signature version reads back as "0", the same default that
                // PrivateKey's parcel reader uses.
                keys.add(new PrivateKey(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5) == null ? "0" : cursor.getString(5)));
            }
        } finally {
            cursor.close();
        }
        return keys;
    }

    /**
     * A null list is ignored. An empty list commits a transaction that changes nothing.
     */
    public void savePrivateKeys(List<PrivateKey> privateKeys) {
        if (privateKeys == null) {
            return;
        }
        SQLiteDatabase database = getSafeDb(true);
        database.beginTransaction();
        try {
            for (PrivateKey key : privateKeys) {
                ContentValues values = new ContentValues();
                values.put(KEY_ID, key.getId());
                values.put(KEY_VALID_FROM, key.getValidFrom());
                values.put(KEY_VALID_TO, key.getValidTo());
                values.put(KEY_ENCRYPTED_PRIVATE_KEY, key.getEncryptedPrivateKey());
                values.put(KEY_IV, key.getIv());
                values.put(KEY_SIGNATURE_KEY_VERSION, key.getSignatureKeyVersion());
                database.insert(PRIVATE_KEYS_TABLE, null, values);
            }
            // If any insert throws before this line, endTransaction rolls back the whole batch, so
            // no keys from this call are kept.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes the stored keys; the file stays.
     */
    public void delete() {
        getSafeDb(true).delete(PRIVATE_KEYS_TABLE, null, null);
    }

    /**
     * Removes the keys and the file, e.g. on logout.
     */
    public void deleteAll() {
        try {
            delete();
            // The open database is closed before its file is removed.
            close();
            context.getDatabasePath(DATABASE_NAME).delete();
        } catch (Exception e) {
            Timber.tag(TAG).e(e);
        } finally {
            // This runs in finally, so the next getInstance builds a new instance even when
            // deleting the rows or the file failed.
            _mDatabaseManager = null;
        }
    }
}
