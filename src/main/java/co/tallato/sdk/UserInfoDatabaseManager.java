/*
 * Keeps one cached copy of the signed-in user's profile in a SQLCipher-encrypted database whose
 * password is the auth token read from the user account store. getInstance creates the shared
 * instance once and, on every call, refreshes the stored application context and the static token
 * used by every later open of the database. saveUser empties the table and then inserts the new
 * user, so the table holds at most one row, and getUserFromDB reads that row back into a User. If
 * emptying the table throws, the database file is deleted and the shared instance rebuilt before
 * the insert. getData runs any SQL text and reports the outcome through a second cursor.
 */
package co.tallato.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.tallato.sdk.Api.JsonResponse;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDaoImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDbHelper;
import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl;
import co.tallato.sdk.model.common.User;
import co.tallato.sdk.model.user.DeviceAppInstallation;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.sqlcipher.MatrixCursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class is used for cached user info database management.
 */

public final class UserInfoDatabaseManager extends SQLiteOpenHelper {

    /**
     * Used only as the Timber tag in onUpgrade.
     */
    private final static String TAG =UserInfoDatabaseManager.class.getSimpleName();
    /**
     * Application context that getInstance sets on every call; the constructor leaves it unset.
     * deleteDb uses it to find the database file, so it relies on getInstance having run first.
     */
    private Context context;

    //User information keys for the table column
    private static final String USER_UUID = "uuid";
    private static final String USER_USERNAME = "username";
    private static final String USER_EMAIL = "email";
    private static final String USER_FULL_NAME = "full_name";
    private static final String USER_LAST_LOGIN_TIME = "last_login_time";
    private static final String USER_MOBILE = "mobile";
    private static final String USER_TOTAL_LOGINS = "total_logins";
    private static final String USER_TIMEZONE = "timezone";
    private static final String USER_URL = "url";
    private static final String USER_CLASS_TYPE = "class_type";
    private static final String USER_STATUS = "status";
    private static final String USER_TYPE = "type";
    private static final String USER_TIME_CREATED = "time_created";
    private static final String USER_TIME_MODIFIED = "time_modified";
    private static final String USER_FIRST_NAME = "first_name";
    private static final String USER_LAST_NAME = "last_name";
    /**
     * These last three columns are not in the create statement. onCreate adds them with the ALTER
     * statements below, and both the insert and the read expect them to exist.
     */
    private static final String USER_MFA_ENROLLMENT_STATUS = "mfa_enrollment_status";

    /* update the DATABASE_VERSION if the database schema is changed, and register the migration */
    private static final int DATABASE_VERSION = TallatoSDK.getDbVersion();
    /**
     * File name inside the app's database directory; deleteDb removes the file by this name.
     */
    private static final String DATABASE_NAME = ".g";
    private static final String CACHED_USER_INFO_TABLE = "CachedUserInfo";

    /**
     * Base schema. Because uuid is a plain primary key, inserting a second row with an existing
     * uuid fails and insert returns -1 instead of replacing the row, which is why saveUser empties
     * the table first.
     */
    private static final String CREATE_CACHED_USER_INFO_TABLE =
            "create table if not exists " + CACHED_USER_INFO_TABLE +
                    " (" + USER_UUID + " TEXT PRIMARY KEY NOT NULL,"
                    + USER_USERNAME + " TEXT,"
                    + USER_EMAIL + " TEXT,"
                    + USER_FULL_NAME + " TEXT,"
                    + USER_LAST_LOGIN_TIME + " TEXT,"
                    + USER_MOBILE + " TEXT,"
                    + USER_TOTAL_LOGINS + " INTEGER,"
                    + USER_TIMEZONE + " TEXT,"
                    + USER_URL + " TEXT,"
                    + USER_CLASS_TYPE + " TEXT,"
                    + USER_STATUS + " TEXT,"
                    + USER_TYPE + " TEXT,"
                    + USER_TIME_CREATED + " TEXT,"
                    + USER_TIME_MODIFIED + " TEXT);";

    /**
     * Each ALTER runs in onCreate right after the create statement. onUpgrade drops the table and
     * calls onCreate, so a table re-created at any version also gets these columns.
     */
    private static final String ADD_FIRST_NAME =
            "ALTER TABLE " + CACHED_USER_INFO_TABLE + " ADD " + USER_FIRST_NAME + " TEXT;";
    private static final String ADD_LAST_NAME =
            "ALTER TABLE " + CACHED_USER_INFO_TABLE + " ADD " + USER_LAST_NAME + " TEXT;";
    private static final String ADD_MFA_ENROLLMENT_STATUS =
            "ALTER TABLE " + CACHED_USER_INFO_TABLE + " ADD " + USER_MFA_ENROLLMENT_STATUS + " INTEGER;";

    /**
     * Password for the encrypted database, shared by all callers and replaced on each getInstance
     * call. If opening throws while the table is being emptied, for instance because the file was
     * keyed with another token, the catch in deleteAllRowFromCachedUserInfoTable deletes the file
     * and rebuilds the instance.
     */
    private static String oauth_token;
    /**
     * Shared instance, which deleteDb sets to null. The insert, read and delete methods open the
     * database through this field rather than through this, so after a rebuild they act on the new
     * instance.
     */
    private static UserInfoDatabaseManager _mDatabaseManager;

    /*
     * Returns the shared instance and refreshes the application context and the auth token
     * used as the database key.
     */
    public static synchronized UserInfoDatabaseManager getInstance(Context context){

        // Native SQLCipher libraries are loaded before the first helper is built, because no
        // database can be opened without them.
        if (_mDatabaseManager == null) {
            SQLiteDatabase.loadLibs(context);
            _mDatabaseManager = new UserInfoDatabaseManager(context);
        }

        // Refreshed on every call, so a later deleteDb finds the file through the latest
        // application context.
        _mDatabaseManager.context = context.getApplicationContext();
            // The repository chain is rebuilt on each call only to read the current auth token;
            // the next database open uses whatever value is read here.
            IdentifiersRepositoryImpl identifiersRepository = new IdentifiersRepositoryImpl(new IdentifiersLocalEntityStoreImpl(
                    new IdentifiersDaoImpl(new IdentifiersDbHelper(context.getApplicationContext()), context.getApplicationContext()), context.getApplicationContext()));
            UserAccountRepositoryImpl userAccountRepository = new UserAccountRepositoryImpl(new UserAccountLocalEntityStoreImpl(
                    new UserAccountDaoImpl(new UserAccountDbHelper(context.getApplicationContext()), context.getApplicationContext(), identifiersRepository), context.getApplicationContext()));
            oauth_token = userAccountRepository.getAuthToken();

        return _mDatabaseManager;
    }

    /**
     * Private, so instances come only from getInstance, which also sets the context and the token.
     */
    private UserInfoDatabaseManager(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Maps each User field, including the three added columns, to its column and inserts one row.
     * insert returns -1 when the row cannot be written, such as a duplicate uuid, so the result is
     * true only when a row was stored.
     */
    private boolean insertOrUpdateRowInCachedUserInfoTable(User user){
        SQLiteDatabase database = _mDatabaseManager.getWritableDatabase(oauth_token);
        ContentValues contentValues = new ContentValues();
        contentValues.put(USER_UUID, user.getUuid());
        contentValues.put(USER_USERNAME, user.getUsername());
        contentValues.put(USER_EMAIL, user.getEmail());
        contentValues.put(USER_FULL_NAME, user.getFullName());
        contentValues.put(USER_LAST_LOGIN_TIME, user.getLastLoginTime());
        contentValues.put(USER_MOBILE, user.getMobile());
        contentValues.put(USER_TOTAL_LOGINS, user.getTotalLogins());
        contentValues.put(USER_TIMEZONE, user.getTimezone());
        contentValues.put(USER_URL, user.getUrl());
        contentValues.put(USER_CLASS_TYPE, user.getClassType());
        contentValues.put(USER_STATUS, user.getStatus());
        contentValues.put(USER_TYPE, user.getType());
        contentValues.put(USER_TIME_CREATED, user.getTimeCreated());
        contentValues.put(USER_TIME_MODIFIED, user.getTimeModified());
        contentValues.put(USER_FIRST_NAME, user.getFirstName());
        contentValues.put(USER_LAST_NAME, user.getLastName());
        contentValues.put(USER_MFA_ENROLLMENT_STATUS, user.getMfaEnrollmentStatus());
        return (database.insert(CACHED_USER_INFO_TABLE, null, contentValues)!= -1);
    }

    /**
     * Reads the device_app_installation object from the response data, maps it with Gson and
     * stores its uuid through TallatoSDK. If the key is missing, getJSONObject throws
     * JSONException, which is printed, and nothing is saved.
     */
    private void setDeviceAppInstallationUuid(JsonResponse jsonResponse) {
        DeviceAppInstallation deviceAppInstallation = null;

        try {
            Gson gson = new Gson();
            JSONObject deviceAppInstallationJson = jsonResponse.getData().getJSONObject("device_app_installation");
            deviceAppInstallation= gson.fromJson(deviceAppInstallationJson.toString(), DeviceAppInstallation.class);
        }catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        //Save the device_app_installation_uuid if it could be parsed from the response
        if(deviceAppInstallation != null) {
            TallatoSDK.saveAppInstallationId(deviceAppInstallation.getUuid());
        }

    }

    /* if deleting fails, the database file is removed and the instance is recreated */
    protected void deleteAllRowFromCachedUserInfoTable(){
        // Any exception while opening the database or deleting rows leads to recovery: the file is
        // removed and a fresh instance is created, so in both cases the caller is left with an
        // empty table.
        try {
            SQLiteDatabase database = _mDatabaseManager.getWritableDatabase(oauth_token);
            database.delete(CACHED_USER_INFO_TABLE, null, null);
        }
        catch (Exception e){
            deleteDb();
            // Cleared so that getInstance builds a new helper instead of returning the closed one.
            _mDatabaseManager = null;
            // context is this old instance's field, copied in by an earlier getInstance call.
            _mDatabaseManager = getInstance(context);
        }
    }

    /**
     * Closes this helper, deletes its file and clears the shared field, so the next getInstance
     * creates a new, empty database. Failures are only printed.
     */
    protected void deleteDb(){

        try {
            close();
            context.getDatabasePath(DATABASE_NAME).delete();
            if(_mDatabaseManager != null) {
                _mDatabaseManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs any SQL text and returns two cursors. Index 0 holds the result rows when there is at
     * least one row and is null otherwise. Index 1 holds a one-column status cursor. The caller
     * owns the result cursor and must close it.
     */
    public ArrayList<Cursor> getData(String query) throws SQLException {
        //get writable database
        SQLiteDatabase sqlDB = getWritableDatabase(oauth_token);

        String[] columns = new String[] { "mesage" };
        //an array list of cursor to save two cursors one has results from the query
        //other cursor stores error message if any errors are triggered
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        // Status cursor: one row reading Success, or one row with the exception message when the
        // query fails.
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

            // A result with no rows is closed here and index 0 stays null, so an empty query
            // returns only the Success status.
            if (null != c && c.getCount() > 0) {
                alc.set(0,c);
                c.moveToFirst();

                return alc ;
            }
            if (null != c) {
                c.close();
            }
            return alc;
        }
        catch(SQLException sqlEx) {
            // When the exception comes from getCount, the Success row is already in Cursor2, so
            // the status cursor ends with two rows: Success, then the message.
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
     * Reads every column of the first row into a User, passing null or false for the User fields
     * the table does not store. Returns null when the table is empty; there is no login check
     * here.
     */
    public User getUserFromDB(){
        SQLiteDatabase database = _mDatabaseManager.getReadableDatabase(oauth_token);
        Cursor cursor = database.query(CACHED_USER_INFO_TABLE,
                new String[]{
                        USER_UUID,
                        USER_USERNAME,
                        USER_EMAIL,
                        USER_FULL_NAME,
                        USER_LAST_LOGIN_TIME,
                        USER_MOBILE,
                        USER_TOTAL_LOGINS,
                        USER_TIMEZONE,
                        USER_URL,
                        USER_CLASS_TYPE,
                        USER_STATUS,
                        USER_TYPE,
                        USER_TIME_CREATED,
                        USER_TIME_MODIFIED,
                        USER_FIRST_NAME,
                        USER_LAST_NAME,
                        USER_MFA_ENROLLMENT_STATUS
                },
                null, new String[]{}, null, null, null);
        User user = null;

        // get the first db value only, should only return one anyway
        if (cursor.moveToFirst()) {
            String uuid = cursor.getString(cursor.getColumnIndex(USER_UUID));
            String username = cursor.getString(cursor.getColumnIndex(USER_USERNAME));
            String email = cursor.getString(cursor.getColumnIndex(USER_EMAIL));
            String fullName = cursor.getString(cursor.getColumnIndex(USER_FULL_NAME));
            String lastLoginTime = cursor.getString(cursor.getColumnIndex(USER_LAST_LOGIN_TIME));
            String mobile = cursor.getString(cursor.getColumnIndex(USER_MOBILE));
            int totalLogins = cursor.getInt(cursor.getColumnIndex(USER_TOTAL_LOGINS));
            String timezone = cursor.getString(cursor.getColumnIndex(USER_TIMEZONE));
            String url = cursor.getString(cursor.getColumnIndex(USER_URL));
            String classType = cursor.getString(cursor.getColumnIndex(USER_CLASS_TYPE));
            String status = cursor.getString(cursor.getColumnIndex(USER_STATUS));
            String type = cursor.getString(cursor.getColumnIndex(USER_TYPE));
            String timeCreated = cursor.getString(cursor.getColumnIndex(USER_TIME_CREATED));
            String timeModified = cursor.getString(cursor.getColumnIndex(USER_TIME_MODIFIED));
            String firstName = cursor.getString(cursor.getColumnIndex(USER_FIRST_NAME));
            String lastName = cursor.getString(cursor.getColumnIndex(USER_LAST_NAME));
            int mfaEnrollmentStatus = cursor.getInt(cursor.getColumnIndex(USER_MFA_ENROLLMENT_STATUS));
            user = new User(uuid, username, email, fullName, lastLoginTime, mobile, totalLogins, timezone, url, classType, status,
                    type, timeCreated, timeModified, firstName, lastName, null, false, mfaEnrollmentStatus, null, null);
        }
        cursor.close();
        return user;
    }

    /**
     * Inserts without clearing first, so it returns false if a row with the same uuid is already
     * stored.
     */
    protected boolean save(User user){
        return _mDatabaseManager.insertOrUpdateRowInCachedUserInfoTable(user);
    }

    /**
     * Clearing first keeps the table at one row and lets the insert succeed for a uuid that was
     * already cached. The second call reads the shared field again, so if clearing rebuilt the
     * instance, the insert goes to the new one.
     */
    public void saveUser(User user) {
        _mDatabaseManager.deleteAllRowFromCachedUserInfoTable();
        _mDatabaseManager.save(user);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The create statement must run before the ALTERs, which add first_name, last_name and
        // mfa_enrollment_status to the table it creates.
        database.execSQL(CREATE_CACHED_USER_INFO_TABLE);
        database.execSQL(ADD_FIRST_NAME);
        database.execSQL(ADD_LAST_NAME);
        database.execSQL(ADD_MFA_ENROLLMENT_STATUS);
    }

    /**
     * Drops the table and re-creates it instead of migrating the data.
     * @param DB
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase DB, int oldVersion, int newVersion) {
        // Any version change discards the cached user; the row comes back only with the next
        // saveUser.
        Timber.tag(TAG).d("onUpgrade method is starting to upgrade v" + oldVersion + " to v" + newVersion);
        // The table is re-created on the handle passed in here.
        DB.execSQL("DROP TABLE IF EXISTS " + CACHED_USER_INFO_TABLE);
        onCreate(DB);
    }

}
