/*
 * Caches the user's photo in its own SQLCipher-encrypted database, opened with the auth token that
 * getInstance reads from the user account store on each call. Saving and reading both require
 * TallatoSDK to report a logged-in user; otherwise save returns false and the read returns null.
 * Rows are keyed by uuid, a repeated uuid replaces the earlier row, and the read returns only the
 * first row. When a token is present, deleteDb removes the whole file, and getData runs any SQL
 * text with a status cursor beside the results.
 */
package co.tallato.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDaoImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDbHelper;
import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.MatrixCursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import timber.log.Timber;

/**
 * UserPhotoDatabaseManager handles persistence of the user's photo.
 */
@SuppressWarnings("unused")
public class UserPhotoDatabaseManager extends SQLiteOpenHelper {

    private static final String TAG = UserPhotoDatabaseManager.class.getSimpleName();

    /*update the DATABASE_VERSION if the database schema is changed, and register the migration*/
    private static final int DATABASE_VERSION = TallatoSDK.getDbVersion();
    /**
     * File name separate from the user info database, so each file is keyed and deleted on its
     * own.
     */
    private static final String DATABASE_NAME = ".h";
    private static final String USER_PHOTO_TABLE = "CachedUserPhoto";

    //Photo information keys for the table column
    private static final String PHOTO_UUID = "uuid";
    private static final String PHOTO_BASE64 = "data";
    private static final String PHOTO_TIME_CREATED = "time_created";
    private static final String PHOTO_STATUS = "status";
    private static final String PHOTO_REVIEWER = "reviewer";
    private static final String PHOTO_TIME_REVIEWED = "time_reviewed";

    /**
     * The primary key carries no conflict clause of its own, so the REPLACE clause governs uuid.
     * Saving a photo with a known uuid therefore overwrites that row and insert does not return
     * -1, unlike the user info table.
     */
    private static final String CREATE_CACHED_USER_INFO_TABLE =
            "create table if not exists " + USER_PHOTO_TABLE +
                    " (" + PHOTO_UUID + " TEXT PRIMARY KEY NOT NULL,"
                    + PHOTO_BASE64 + " TEXT,"
                    + PHOTO_TIME_CREATED + " TEXT,"
                    + PHOTO_STATUS + " TEXT,"
                    + PHOTO_REVIEWER + " TEXT,"
                    + PHOTO_TIME_REVIEWED + " TEXT"
                    + ",UNIQUE (" + PHOTO_UUID + ") ON CONFLICT REPLACE" // rows with the same uuid are replaced
                    + ");";

    /**
     * Password for this database, shared across callers and replaced on each getInstance call.
     * deleteDb does nothing while it is null.
     */
    private static String oauth_token;
    private static UserPhotoDatabaseManager _mDatabaseManager;

    //Returns the shared instance and refreshes the auth token used as the database key.
    public static synchronized UserPhotoDatabaseManager getInstance(Context context){
        // Native libraries are loaded once, before the first helper opens anything. Unlike the
        // user info manager, no context is stored here.
        if (_mDatabaseManager == null) {
            SQLiteDatabase.loadLibs(context);
            _mDatabaseManager = new UserPhotoDatabaseManager(context);
        }
            IdentifiersRepositoryImpl identifiersRepository = new IdentifiersRepositoryImpl(new IdentifiersLocalEntityStoreImpl(
                    new IdentifiersDaoImpl(new IdentifiersDbHelper(context.getApplicationContext()), context.getApplicationContext()), context.getApplicationContext()));
            UserAccountRepositoryImpl userAccountRepository = new UserAccountRepositoryImpl(new UserAccountLocalEntityStoreImpl(
                    new UserAccountDaoImpl(new UserAccountDbHelper(context.getApplicationContext()), context.getApplicationContext(), identifiersRepository), context.getApplicationContext()));
            // Read fresh on every call, so later opens use the latest token from the account
            // store.
            oauth_token = userAccountRepository.getAuthToken();
        return _mDatabaseManager;
    }

    private UserPhotoDatabaseManager(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns false without opening the database when no user is logged in.
     */
    private boolean insertOrUpdateRowInCachedUserPhotoTable(UserPhoto userPhoto){

        //We need to check that user is logged in before persistently saving photo
        if(!TallatoSDK.isLoggedIn())
            return false;

        SQLiteDatabase database = _mDatabaseManager.getWritableDatabase(oauth_token);

        ContentValues contentValues = new ContentValues();
        contentValues.put(PHOTO_UUID, userPhoto.getUuid());
        contentValues.put(PHOTO_BASE64, userPhoto.getData());
        contentValues.put(PHOTO_TIME_CREATED, userPhoto.getTimeCreated());
        contentValues.put(PHOTO_STATUS, userPhoto.getStatus());
        // Always stored as the text null, not SQL NULL; getUserPhotoFromDB does not read this
        // column back into the photo.
        contentValues.put(PHOTO_REVIEWER, "null");
        contentValues.put(PHOTO_TIME_REVIEWED, userPhoto.getTimeReviewed());

        return (database.insert(USER_PHOTO_TABLE, null, contentValues)!= -1);
    }

    /**
     * Has no login check and no catch, so an exception from opening the database with the current
     * token reaches the caller.
     */
    protected void deleteAllRowFromCachedUserPhotoTable(){
        SQLiteDatabase database = _mDatabaseManager.getWritableDatabase(oauth_token);
        database.delete(USER_PHOTO_TABLE, null, null);
    }

    /**
     * Opens the database only to learn its file path, then closes the helper, deletes the file and
     * clears the shared field, so the next getInstance starts a new database. Without a token it
     * returns early and the file stays in place.
     */
    protected void deleteDb(){

        try {
            if (oauth_token == null) {
                return;
            }
            File dbfile = new File(_mDatabaseManager.getWritableDatabase(oauth_token).getPath());
            _mDatabaseManager.close();
            dbfile.delete();
            if(_mDatabaseManager != null) {
                _mDatabaseManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as the user info version: index 0 holds the result cursor only when rows
     * exist, and the caller must close it. Index 1 holds a status cursor with Success or the
     * exception message.
     */
    public ArrayList<Cursor> getData(String query) throws SQLException {
        //get writable database
        SQLiteDatabase sqlDB = getWritableDatabase(oauth_token);

        String[] columns = new String[] { "mesage" };
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<>(2);
        MatrixCursor Cursor2= new MatrixCursor(columns);
        alc.add(null);
        alc.add(null);

        try{
            String maxQuery = query ;
            //execute the query results will be save in Cursor c
            Cursor c = sqlDB.rawQuery(maxQuery, null);

            //add value to cursor2
            Cursor2.addRow(new Object[] { "Success" });

            alc.set(1,Cursor2);

            // A result with no rows is closed and leaves index 0 null.
            if (null != c && c.getCount() > 0) {
                alc.set(0,c);
                c.moveToFirst();

                return alc ;
            }
            if (c != null) {
                c.close();
            }
            return alc;
        }
        catch(SQLException sqlEx) {
            Timber.tag("printing exception").d(sqlEx.getMessage());
            //if any exceptions are triggered save the error message to cursor an return the arralist
            Cursor2.addRow(new Object[] { ""+sqlEx.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        } catch(Exception ex) {
            Timber.tag("printing exception").d(ex.getMessage());

            //if any exceptions are triggered save the error message to cursor an return the arralist
            Cursor2.addRow(new Object[] { ""+ex.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        }
    }

    /**
     * Reads only the first row into a UserPhoto, passing the reviewer as null. Returns null when
     * no user is logged in or when the table is empty.
     */
    protected UserPhoto getUserPhotoFromDB(){

        //The photo is only read while the user is logged in
        if(!TallatoSDK.isLoggedIn())
            return null;

        SQLiteDatabase database = _mDatabaseManager.getReadableDatabase(oauth_token);

        Cursor cursor = database.query(USER_PHOTO_TABLE, new String[]{
                PHOTO_UUID,
                PHOTO_BASE64,
                PHOTO_TIME_CREATED,
                PHOTO_STATUS,
                PHOTO_REVIEWER,
                PHOTO_TIME_REVIEWED
        }, null, new String[]{}, null, null, null);

        UserPhoto userPhoto = null;

        // get the first db value only, should only return one anyway
        if (cursor.moveToFirst()) {
            String uuid = cursor.getString(cursor.getColumnIndex(PHOTO_UUID));
            String base64 = cursor.getString(cursor.getColumnIndex(PHOTO_BASE64));
            String timeCreated = cursor.getString(cursor.getColumnIndex(PHOTO_TIME_CREATED));
            String status = cursor.getString(cursor.getColumnIndex(PHOTO_STATUS));
            String timeReviewed = cursor.getString(cursor.getColumnIndex(PHOTO_TIME_REVIEWED));

            userPhoto = new UserPhoto(uuid, base64, timeCreated, status, null, timeReviewed);
        }

        cursor.close();
        return userPhoto;
    }

    /**
     * Goes through the shared field, so the login check inside the insert applies to every save.
     */
    protected boolean save(UserPhoto userPhoto){
        return _mDatabaseManager.insertOrUpdateRowInCachedUserPhotoTable(userPhoto);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_CACHED_USER_INFO_TABLE);
    }

    /**
     * No statement runs here, so a version change leaves the existing table and its rows as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase DB, int oldVersion, int newVersion) {

    }
}
