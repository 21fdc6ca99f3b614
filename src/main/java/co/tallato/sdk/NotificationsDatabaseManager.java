/*
 * Caches notifications in one table of a SQLCipher-encrypted SQLite file, keyed by notification
 * id. getInstance creates the one shared helper and, on every call, sets the static password that
 * every later database open uses. Because of this, getInstance must run before any read or write,
 * and the latest call decides which password is used. The save, read, update and delete methods
 * all reach the database through that shared instance. They turn rows into Notification objects,
 * converting date text with ApiUtility. deleteDb closes and removes the file and drops the shared
 * instance.
 */
package co.tallato.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import co.tallato.sdk.Api.ApiUtility;
import co.tallato.sdk.data.identifiers.IdentifiersRepositoryImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDaoImpl;
import co.tallato.sdk.data.identifiers.local.IdentifiersDbHelper;
import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl;
import co.tallato.sdk.data.userAccount.UserAccountRepositoryImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDaoImpl;
import co.tallato.sdk.data.userAccount.local.UserAccountDbHelper;
import co.tallato.sdk.data.userAccount.local.UserAccountLocalEntityStoreImpl;

import java.util.ArrayList;

import net.sqlcipher.MatrixCursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

import timber.log.Timber;

public final class NotificationsDatabaseManager extends SQLiteOpenHelper
{
    /**
     * Log tag for the Timber calls in onUpgrade and getCachedNotificationsFromDB.
     */
    private static final String TAG = "NotificationsDatabaseManager";
    /**
     * Read from TallatoSDK when the class loads. A version change runs onUpgrade, which only
     * logs, so the table schema stays as created.
     */
    private static final int DATABASE_VERSION = TallatoSDK.getDbVersion();
    /**
     * Passed to the helper and used again by deleteDb to find the file, so both uses must keep the
     * same value.
     */
    private static final String DATABASE_NAME = ".c";

    // Database table name
    private static final String CACHED_NOTIFICATON_TABLE = "CachedNotifications";

    // Database columns names for cache table
    private static final String NOTIFICATION_ID = "id";
    private static final String NOTIFICATION_BODY = "body";
    private static final String NOTIFICATION_TITLE = "title";
    private static final String NOTIFICATION_END_DATE = "end_date";
    private static final String NOTIFICATION_USER_UUID = "user_uuid";
    private static final String NOTIFICATION_TIME_CREATED = "time_created";
    private static final String NOTIFICATION_TEASTER = "teaser";
    private static final String NOTIFICATION_LINK = "link";
    private static final String NOTIFICATION_TIME_MODIFIED = "time_modified";
    private static final String NOTIFICATION_CLIENT_ID = "client_id";
    private static final String NOTIFICATION_TYPE = "type";
    private static final String NOTIFICATION_START_DATE = "start_date";
    /**
     * The read and show_in_tiles columns are declared TEXT but are written from booleans and read
     * back with getInt(...) == 1, so any stored value other than 1 reads as false.
     */
    private static final String NOTIFICATION_READ = "read";
    private static final String NOTIFICATION_SHOW_IN_TILES = "show_in_tiles";

    /**
     * Password passed to every getReadableDatabase and getWritableDatabase call in this class. It
     * is static and is replaced on each getInstance call, so a later call with a different
     * fromUserAccount changes the password used even by holders of earlier instances. It stays
     * null until the first getInstance call.
     */
    private static String oauth_token = null;

    // SQL Statement to create the cache table.
    private static final String CREATE_CACHED_NOTIFICATION_TABLE =
            "create table if not exists " + CACHED_NOTIFICATON_TABLE + " (" +
                    NOTIFICATION_ID + " TEXT PRIMARY KEY NOT NULL," +
                    NOTIFICATION_BODY + " TEXT," +
                    NOTIFICATION_TITLE + " TEXT," +
                    NOTIFICATION_END_DATE + " TEXT," +
                    NOTIFICATION_USER_UUID + " TEXT," +
                    NOTIFICATION_TIME_CREATED + " TEXT," +
                    NOTIFICATION_TEASTER + " TEXT," +
                    NOTIFICATION_LINK + " TEXT," +
                    NOTIFICATION_TIME_MODIFIED + " TEXT," +
                    NOTIFICATION_CLIENT_ID + " TEXT," +
                    NOTIFICATION_TYPE + " TEXT," +
                    NOTIFICATION_START_DATE + " TEXT," +
                    NOTIFICATION_READ + " TEXT," +
                    NOTIFICATION_SHOW_IN_TILES + " TEXT" +
                    ");";

    /**
     * Shared instance used by every data method in place of this; it is null again after deleteDb.
     */
    private static NotificationsDatabaseManager _mDatabaseManager = null;

    // The application context, for finding the file in deleteDb.
    private final Context context;

    /**
     * Use the static method to get an instance of this class
     */
    private NotificationsDatabaseManager(Context context)
    {
        // SQLiteOpenHelper runs onCreate when the file is first opened and onUpgrade when
        // DATABASE_VERSION is higher than the stored version.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the shared encrypted DatabaseManager. The database password is the user's auth token when
     * {@code fromUserAccount} is true, otherwise the SDK client id.
     *
     * @param context       Context used to load the SQLCipher libraries and open the database
     */
    public static synchronized NotificationsDatabaseManager getInstance(Context context, boolean fromUserAccount)
    {

        // At the very least, make sure the SQLCipher database librarires are initialized
        if (_mDatabaseManager == null)
        {
            // SQLCipher native libraries must be loaded before any database is opened; this runs
            // on the first call and again after deleteDb has cleared the instance.
            SQLiteDatabase.loadLibs(context);
            // Only the context of the creating call is kept; contexts passed in later calls serve
            // only the password lookup below.
            _mDatabaseManager = new NotificationsDatabaseManager(context);
        }

        //check account type
        if (fromUserAccount == true) {
            // Builds the identifiers repository, which the user account DAO needs, so the stored
            // account can be read.
            IdentifiersDaoImpl iDao = new IdentifiersDaoImpl(new IdentifiersDbHelper(
                    context.getApplicationContext()), context.getApplicationContext());
            IdentifiersLocalEntityStoreImpl iLocalEntityStore =
                    new IdentifiersLocalEntityStoreImpl(iDao, context.getApplicationContext());
            IdentifiersRepositoryImpl iRepository = new IdentifiersRepositoryImpl(iLocalEntityStore);

            //Logged in user account
            UserAccountDaoImpl userAccountDao =
                    new UserAccountDaoImpl(
                            new UserAccountDbHelper(context.getApplicationContext()),
                            context.getApplicationContext(),
                            iRepository);
            UserAccountLocalEntityStoreImpl localEntityStore =
                    new UserAccountLocalEntityStoreImpl(
                            userAccountDao, context.getApplicationContext());
            UserAccountRepositoryImpl repository = new UserAccountRepositoryImpl(localEntityStore);
            // The account's auth token becomes the database password.
            oauth_token = repository.getAuthToken();
        } else {
            // Without a user account, the SDK client id is the password.
            oauth_token = TallatoSDK.SDKUtility.getClientId();
        }

        // The same object is returned whichever password was chosen; only the static password
        // differs.
        return _mDatabaseManager;
    }

    /**
     * Removes the file and lets go of the shared instance, so the next getInstance makes a new one
     * under the password it selects.
     */
    public void deleteDb()
    {
        try {
            // Closes open handles before the file is removed.
            close();
            context.getDatabasePath(DATABASE_NAME).delete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if close or delete throws. The data methods go through _mDatabaseManager,
            // so after this a caller must get a new instance from getInstance before using them.
            _mDatabaseManager = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only when the file is new; "if not exists" makes a repeat run harmless.
        db.execSQL(CREATE_CACHED_NOTIFICATION_TABLE);

    }

    /**
     * Looks up one row by its primary key and returns null when no row matches. Date columns are
     * parsed with ApiUtility.getCalendarFromS, and the two flag columns become true only when they
     * hold 1.
     */
    private Notification getNotificationById(String id) {
        Notification notification = null;
        SQLiteDatabase passUseDatabase = _mDatabaseManager.getReadableDatabase(oauth_token);
        Cursor cursor = passUseDatabase.query(CACHED_NOTIFICATON_TABLE, null, NOTIFICATION_ID + "=?", new String[]{id}, null, null, null);
        if (cursor.moveToFirst()) {
            notification =
                    new Notification(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ID)),
                            cursor.getString(cursor.getColumnIndex(NOTIFICATION_BODY)),
                            cursor.getString(cursor.getColumnIndex(NOTIFICATION_TITLE)),
                            ApiUtility.getCalendarFromS(cursor.getString(cursor.getColumnIndex(NOTIFICATION_END_DATE))),
                            cursor.getString(cursor.getColumnIndex(NOTIFICATION_USER_UUID)),

                            ApiUtility.getCalendarFromS(cursor.getString(cursor
                                    .getColumnIndex(NOTIFICATION_TIME_CREATED))),
                            cursor.getString(cursor.getColumnIndex(NOTIFICATION_TEASTER)),
                            cursor.getString(cursor.getColumnIndex(NOTIFICATION_LINK)),
                            ApiUtility.getCalendarFromS(cursor.getString(cursor
                                    .getColumnIndex(NOTIFICATION_TIME_MODIFIED))),
                            cursor.getString(cursor.getColumnIndex(NOTIFICATION_CLIENT_ID)),
                            cursor.getString(cursor.getColumnIndex(NOTIFICATION_TYPE)),

                            ApiUtility.getCalendarFromS(cursor.getString(cursor
                                    .getColumnIndex(NOTIFICATION_START_DATE))),
                            cursor.getInt(cursor.getColumnIndex(NOTIFICATION_READ)) == 1,
                            cursor.getInt(cursor.getColumnIndex(NOTIFICATION_SHOW_IN_TILES)) == 1);
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
        return notification;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Timber.tag(TAG).v("onUpgrade method is starting to upgrade v" + oldVersion + " to v"
                + newVersion);
    }


    /**
     * Delegates to the shared instance and returns true when the write reported success.
     */
    protected boolean save(Notification n) {
        return _mDatabaseManager.insertOrUpdateNotificationRow(n);
    }

    /**
     * Reads the stored row first. That read decides between update and insert and supplies the
     * read flag to keep. Example: a stored notification marked read and saved again from newer
     * data keeps read = true, while a new id is inserted with read = false. show_in_tiles, by
     * contrast, always takes the incoming value.
     */
    private boolean insertOrUpdateNotificationRow(Notification n) {

        SQLiteDatabase passUseDB = _mDatabaseManager.getWritableDatabase(oauth_token);
        Notification oldNotification = getNotificationById(n.getId());
        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_ID, n.getId());
        values.put(NOTIFICATION_BODY, n.getBody());
        values.put(NOTIFICATION_TITLE, n.getTitle());
        values.put(NOTIFICATION_END_DATE, ApiUtility.getSFromCalendar(n.getEndDate()));
        values.put(NOTIFICATION_USER_UUID, n.getUserUuid());
        values.put(NOTIFICATION_TIME_CREATED, ApiUtility.getSFromCalendar(n.getTimeCreated()));
        values.put(NOTIFICATION_TEASTER, n.getTeaser());
        values.put(NOTIFICATION_LINK, n.getLink());
        values.put(NOTIFICATION_TIME_MODIFIED, ApiUtility.getSFromCalendar(n.getTimeModified()));
        values.put(NOTIFICATION_CLIENT_ID, n.getClientId());
        values.put(NOTIFICATION_TYPE, n.getType());
        values.put(NOTIFICATION_START_DATE, ApiUtility.getSFromCalendar(n.getStartDate()));
        // Keep the stored read flag of an existing notification
        values.put(NOTIFICATION_READ, oldNotification!=null?oldNotification.getRead():false);
        values.put(NOTIFICATION_SHOW_IN_TILES, n.getShowInTiles());

        long savedId;
        // savedId holds either the number of rows updated or the id of the inserted row. Only
        // insert returns -1 on failure; update returns 0 or more. So the update branch returns
        // true unless it throws.
        if(oldNotification!=null)
            savedId = passUseDB.update(CACHED_NOTIFICATON_TABLE, values, NOTIFICATION_ID + "=?", new String[]{n.getId()});
        else
            savedId = passUseDB.insert(CACHED_NOTIFICATON_TABLE, null, values);
        return savedId != -1;
    }

    /**
     * Removes every row but keeps the table. An SQLiteException is printed and swallowed, so
     * callers get no signal that the clear failed.
     */
    protected void clearNotifcationsDB() {
        try {
            SQLiteDatabase passUseDB = _mDatabaseManager.getWritableDatabase(oauth_token);
            passUseDB.delete(CACHED_NOTIFICATON_TABLE, null, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the read column of the row with the notification's id. When no row has that id,
     * nothing changes and nothing is reported.
     */
    protected void updateReadStatus(Notification n, boolean read) {
        SQLiteDatabase passUseDB = _mDatabaseManager.getWritableDatabase(oauth_token);
        ContentValues values = new ContentValues();
        values.put(NOTIFICATION_READ, read);
        passUseDB.update(CACHED_NOTIFICATON_TABLE, values, NOTIFICATION_ID + "=?", new String[]{n.getId()});
    }

    /**
     * Returns every row as a Notification, newest start_date first. Rows are ordered by comparing
     * the stored start_date text. An empty table gives an empty list, never null.
     */
    protected ArrayList<Notification> getCachedNotificationsFromDB() {
        Timber.tag(TAG).v("Getting all notifications from DB");
        SQLiteDatabase passUseDatabase = _mDatabaseManager.getReadableDatabase(oauth_token);
        Cursor cursor = passUseDatabase.query(CACHED_NOTIFICATON_TABLE, null, null, null, null, null, NOTIFICATION_START_DATE + " DESC");
        ArrayList<Notification> notifications = new ArrayList<>();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                notifications.add(new Notification(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ID)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_BODY)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_TITLE)),
                        ApiUtility.getCalendarFromS(cursor.getString(cursor.getColumnIndex(NOTIFICATION_END_DATE))),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_USER_UUID)),

                        ApiUtility.getCalendarFromS(cursor.getString(cursor
                                .getColumnIndex(NOTIFICATION_TIME_CREATED))),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_TEASTER)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_LINK)),
                        ApiUtility.getCalendarFromS(cursor.getString(cursor
                                .getColumnIndex(NOTIFICATION_TIME_MODIFIED))),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_CLIENT_ID)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_TYPE)),

                        ApiUtility.getCalendarFromS(cursor.getString(cursor
                                .getColumnIndex(NOTIFICATION_START_DATE))),
                        cursor.getInt(cursor.getColumnIndex(NOTIFICATION_READ)) == 1,
                        cursor.getInt(cursor.getColumnIndex(NOTIFICATION_SHOW_IN_TILES)) == 1));

                // Advancing is what makes isAfterLast end the loop.
                cursor.moveToNext();
            }
        }
        cursor.close();
        return notifications;
    }

    /**
     * Returns a 2-element Cursor array. Index `0` will return the results of the SQL query, while index `1` will return
     * the success or error message.
     *
     * @param sql The SQL syntax to query the database with
     * @return An arraylist of cursors
     */
    public ArrayList<Cursor> getData(String sql)
    {
        // Unlike the other data methods, this uses this instance directly rather than
        // _mDatabaseManager.
        SQLiteDatabase db = getWritableDatabase(oauth_token);
        String[] columns = new String[] { "mesage" };
        // These are the 2 values that putting inside an ArrayList
        ArrayList<Cursor> returnedArray = new ArrayList<>(2);
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        Cursor c = null;

        // Both slots are filled with null first so the later set(0, ...) and set(1, ...) calls
        // have an index to replace; set on an empty list would throw.
        returnedArray.add(c);
        returnedArray.add(c);

        try
        {
            c = db.rawQuery(sql, null);
            // The status row is written as soon as rawQuery returns, before any rows are checked.
            matrixCursor.addRow(new Object[] { "Success" });
            returnedArray.set(1, matrixCursor);

            // The result cursor is handed out only when it has rows. Otherwise it is closed and
            // slot 0 stays null. Example: a SELECT that matches nothing yields [null, cursor with
            // "Success"].
            if (c != null && c.getCount() > 0)
            {
                returnedArray.set(0, c);
                // Positions the returned cursor on its first row so the caller can read it
                // directly.
                c.moveToFirst();
            }
            else if (c != null)
            {
                c.close();
            }
            return returnedArray;
        }
        catch (SQLException e)
        {
            Timber.tag("printing exception").d(e.getMessage());
            // Create message to add to database error cursor
            String errorMsg = e.getMessage();
            // On failure slot 0 stays null and slot 1 carries the message; concatenating with ""
            // turns a null message into the text "null".
            matrixCursor.addRow(new Object[] { "" + errorMsg });
            returnedArray.set(1, matrixCursor);
            return returnedArray;
        }
        catch (Exception e)
        {
            Timber.tag("printing exception").d(e.getMessage());
            // Create message to add to database error cursor
            String errorMsg = e.getMessage();
            matrixCursor.addRow(new Object[] { "" + errorMsg });
            returnedArray.set(1, matrixCursor);
            return returnedArray;
        }
    }

    /**
     * Uses the same start_date DESC ordering as getCachedNotificationsFromDB but builds only the
     * first row. Returns null when the table is empty.
     */
    protected Notification getNewestNotification() {
        SQLiteDatabase passUseDatabase = _mDatabaseManager.getReadableDatabase(oauth_token);
        Cursor cursor = passUseDatabase.query(CACHED_NOTIFICATON_TABLE, null, null, null, null, null, NOTIFICATION_START_DATE + " DESC");
        Notification notification = null;
        if (cursor.moveToFirst()) {
            if (!cursor.isAfterLast()) {
                notification = new Notification(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ID)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_BODY)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_TITLE)),
                        ApiUtility.getCalendarFromS(cursor.getString(cursor.getColumnIndex(NOTIFICATION_END_DATE))),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_USER_UUID)),

                        ApiUtility.getCalendarFromS(cursor.getString(cursor
                                .getColumnIndex(NOTIFICATION_TIME_CREATED))),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_TEASTER)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_LINK)),
                        ApiUtility.getCalendarFromS(cursor.getString(cursor
                                .getColumnIndex(NOTIFICATION_TIME_MODIFIED))),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_CLIENT_ID)),
                        cursor.getString(cursor.getColumnIndex(NOTIFICATION_TYPE)),

                        ApiUtility.getCalendarFromS(cursor.getString(cursor
                                .getColumnIndex(NOTIFICATION_START_DATE))),
                        cursor.getInt(cursor.getColumnIndex(NOTIFICATION_READ)) == 1,
                        cursor.getInt(cursor.getColumnIndex(NOTIFICATION_SHOW_IN_TILES)) == 1);
            }
        }
        cursor.close();
        return notification;
    }

    /**
     * Deletes by id only; an id with no row deletes nothing.
     */
    protected void delete(Notification notification) {
        SQLiteDatabase passUseDatabase = _mDatabaseManager.getWritableDatabase(oauth_token);
        passUseDatabase.delete(CACHED_NOTIFICATON_TABLE, NOTIFICATION_ID + "=?", new String[]{
                notification.getId()});
    }
}
