/*
 * Keeps the passes that are stored to this installation, with the V3 templates of their events,
 * the visual pass templates and the V3 animation images, in one database opened with the key aii.
 * The singleton is built by getInstance, which reads that key once. Every read and write then
 * opens the file through getSafeDb, which recreates the file if the key cannot open it.
 * parseJsonResponseAndSaveWithDBClear is the main writer: it splits a platform pass load and
 * rewrites the tables in one transaction. The other methods read rows back or change single rows.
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
import co.tallato.sdk.model.common.VisualPassTemplate;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import timber.log.Timber;

/**
 * The passes kept on the device (SQLCipher file ".d", keyed with the installation id "aii"): the
 * passes stored to this installation, the V3 templates of their events, the visual pass templates
 * and the V3 animation images. Every platform pass load rewrites it; the passes stored elsewhere
 * stay cloud passes and are only kept in memory (PassCacheManager).
 */
public class PassCacheDatabaseManager extends SQLiteOpenHelper {

    private static final String TAG = PassCacheDatabaseManager.class.getSimpleName();

    /*update the DATABASE_VERSION if the database schema is changed, and register the migration*/
    private static final int DATABASE_VERSION = TallatoSDK.getDbVersion();
    private static final String DATABASE_NAME = ".d";

    /**
     * There is one table for each kind of cached data. Every table's key column is "uuid", except
     * the template table, which is keyed by an event and template pair.
     */
    private static final String CACHED_PASSES_TABLE = "CachedPasses";
    private static final String CACHED_V3_TEMPLATES_TABLE = "CachedV3Templates";
    private static final String CACHED_VISUAL_PASS_TEMPLATES_TABLE = "CachedVisualPassTemplates";
    private static final String CACHED_V3_IMAGES_TABLE = "CachedV3AnimationImages";

    private static final String PASS_UUID = "uuid";
    private static final String PASS_JSON = "json";
    private static final String TEMPLATE_EVENT_UUID = "event_uuid";
    private static final String TEMPLATE_UUID = "uuid";
    private static final String TEMPLATE_TIME_START = "time_start";
    private static final String TEMPLATE_TIME_END = "time_end";
    private static final String VPT_UUID = "uuid";
    private static final String VPT_JSON = "json";
    private static final String IMAGE_UUID = "uuid";
    private static final String IMAGE_DATA = "data";

    /**
     * The UNIQUE clause on uuid declares ON CONFLICT REPLACE, so inserting a pass whose uuid is
     * already stored is meant to overwrite that row rather than fail.
     */
    private static final String CREATE_CACHED_PASSES_TABLE =
            "create table if not exists " + CACHED_PASSES_TABLE + " ("
                    + PASS_UUID + " TEXT PRIMARY KEY NOT NULL,"
                    + PASS_JSON + " TEXT NOT NULL,"
                    + "UNIQUE (" + PASS_UUID + ") ON CONFLICT REPLACE);";
    /**
     * A row is unique per event uuid and template uuid. Two passes that share an event therefore
     * share its template rows, and the later insert replaces the earlier one. The times are stored
     * as ApiUtility strings and turned back into Calendars by getV3template.
     */
    private static final String CREATE_CACHED_V3_TEMPLATES_TABLE =
            "create table if not exists " + CACHED_V3_TEMPLATES_TABLE + " ("
                    + "id INTEGER PRIMARY KEY,"
                    + TEMPLATE_EVENT_UUID + " TEXT NOT NULL,"
                    + TEMPLATE_UUID + " TEXT NOT NULL,"
                    + TEMPLATE_TIME_START + " TEXT,"
                    + TEMPLATE_TIME_END + " TEXT,"
                    + "UNIQUE (" + TEMPLATE_EVENT_UUID + "," + TEMPLATE_UUID + ") ON CONFLICT REPLACE);";
    private static final String CREATE_CACHED_VISUAL_PASS_TEMPLATES_TABLE =
            "create table if not exists " + CACHED_VISUAL_PASS_TEMPLATES_TABLE + " ("
                    + VPT_UUID + " TEXT PRIMARY KEY NOT NULL,"
                    + VPT_JSON + " TEXT NOT NULL,"
                    + "UNIQUE (" + VPT_UUID + ") ON CONFLICT REPLACE);";
    /**
     * Holds Base64 image text taken from the "v3_animation_images" object of a pass load, keyed by
     * that object's keys.
     */
    private static final String CREATE_CACHED_V3_IMAGES_TABLE =
            "create table if not exists " + CACHED_V3_IMAGES_TABLE + " ("
                    + IMAGE_UUID + " TEXT PRIMARY KEY NOT NULL,"
                    + IMAGE_DATA + " TEXT NOT NULL,"
                    + "UNIQUE (" + IMAGE_UUID + ") ON CONFLICT REPLACE);";

    /**
     * The singleton and the database key. getInstance sets both, and getSafeDb reads aii on every
     * open. deleteDb clears the instance, so the next getInstance reads the key again.
     */
    private static PassCacheDatabaseManager _mDatabaseManager;
    private static String aii;

    /**
     * This is always the application context, since getInstance passes that in.
     */
    private final Context context;

    /**
     * Only the first call after startup, or after deleteDb, builds the instance. Later calls
     * ignore their context argument and return the same object.
     */
    public static synchronized PassCacheDatabaseManager getInstance(Context context) {
        if (_mDatabaseManager == null) {
            // The SQLCipher native libraries must be loaded before any database is opened through
            // this helper.
            SQLiteDatabase.loadLibs(context);
            _mDatabaseManager = new PassCacheDatabaseManager(context.getApplicationContext());
            IdentifiersRepositoryImpl identifiersRepository = new IdentifiersRepositoryImpl(new IdentifiersLocalEntityStoreImpl(
                    new IdentifiersDaoImpl(new IdentifiersDbHelper(context.getApplicationContext()), context.getApplicationContext()), context.getApplicationContext()));
            // The key comes from the identifiers store, not from this database, so it can be read
            // before the file exists.
            aii = identifiersRepository.getAttribute("aii");
        }
        return _mDatabaseManager;
    }

    private PassCacheDatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * A file the key cannot open (e.g. after a new installation id) is deleted and made again.
     */
    private SQLiteDatabase getSafeDb(boolean writable) {
        // If the second attempt also fails, its exception reaches the caller. The passes lost with
        // the deleted file come back only with the next pass load.
        try {
            return writable ? getWritableDatabase(aii) : getReadableDatabase(aii);
        } catch (SQLiteException e) {
            context.getDatabasePath(DATABASE_NAME).delete();
            return writable ? getWritableDatabase(aii) : getReadableDatabase(aii);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // This runs only when the file is new. The "if not exists" clauses make repeated calls
        // from onUpgrade harmless.
        database.execSQL(CREATE_CACHED_PASSES_TABLE);
        database.execSQL(CREATE_CACHED_V3_TEMPLATES_TABLE);
        database.execSQL(CREATE_CACHED_VISUAL_PASS_TEMPLATES_TABLE);
        database.execSQL(CREATE_CACHED_V3_IMAGES_TABLE);
    }

    /**
     * The cache is rebuilt by the next pass load, so an upgrade just starts it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read, so every version step takes this same path.
        database.execSQL("DROP TABLE IF EXISTS " + CACHED_PASSES_TABLE);
        database.execSQL("DROP TABLE IF EXISTS " + CACHED_V3_TEMPLATES_TABLE);
        database.execSQL("DROP TABLE IF EXISTS " + CACHED_VISUAL_PASS_TEMPLATES_TABLE);
        database.execSQL("DROP TABLE IF EXISTS " + CACHED_V3_IMAGES_TABLE);
        onCreate(database);
    }

    /**
     * Deletes the file; the next getInstance opens a new one.
     */
    protected void deleteDb() {
        try {
            // The database is opened only to learn its path, and it is closed before the file is
            // removed. The finally block clears the singleton even when the delete fails.
            File dbfile = new File(getSafeDb(true).getPath());
            close();
            dbfile.delete();
        } catch (Exception e) {
            Timber.tag(TAG).e(e);
        } finally {
            _mDatabaseManager = null;
        }
    }

    public void deleteAllPassData() {
        SQLiteDatabase database = getSafeDb(true);
        // All four tables are cleared in one transaction, so either every table ends up empty or
        // none is changed.
        database.beginTransaction();
        try {
            database.delete(CACHED_PASSES_TABLE, null, null);
            database.delete(CACHED_V3_TEMPLATES_TABLE, null, null);
            database.delete(CACHED_VISUAL_PASS_TEMPLATES_TABLE, null, null);
            database.delete(CACHED_V3_IMAGES_TABLE, null, null);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deletePass(String uuid) {
        // Only the pass row goes. Template rows are keyed by event uuid, not pass uuid, so they
        // stay in their table.
        getSafeDb(true).delete(CACHED_PASSES_TABLE, PASS_UUID + "=?", new String[]{uuid});
    }

    /**
     * Stores (or replaces) one pass with the V3 templates of its events, e.g. a pass activated on
     * this device, so that it can be shown offline.
     */
    public void savePass(Pass pass) {
        SQLiteDatabase database = getSafeDb(true);
        // The pass row and its template rows commit together, so a failure partway leaves the
        // earlier cache as it was.
        database.beginTransaction();
        try {
            insertPass(database, pass);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The caller must own the open transaction. The pass is stored through toJson, so its locked
     * reason and selection are not kept. A pass read back has locked reason -1 and is not
     * selected.
     */
    private void insertPass(SQLiteDatabase database, Pass pass) {
        ContentValues values = new ContentValues();
        values.put(PASS_UUID, pass.getUuid());
        values.put(PASS_JSON, pass.toJson());
        database.insert(CACHED_PASSES_TABLE, null, values);
        for (PassEvent passEvent : pass.getPassEvents()) {
            Event event = passEvent.getEvent();
            // Pass events without an Event carry no templates and are skipped.
            if (event == null) {
                continue;
            }
            for (V3Template template : event.getV3Templates()) {
                ContentValues templateValues = new ContentValues();
                templateValues.put(TEMPLATE_EVENT_UUID, event.getUuid());
                templateValues.put(TEMPLATE_UUID, template.getUuid());
                templateValues.put(TEMPLATE_TIME_START, co.tallato.sdk.Api.ApiUtility.getSFromCalendar(template.getTime_start()));
                templateValues.put(TEMPLATE_TIME_END, co.tallato.sdk.Api.ApiUtility.getSFromCalendar(template.getTime_end()));
                database.insert(CACHED_V3_TEMPLATES_TABLE, null, templateValues);
            }
        }
    }

    /**
     * Every cached pass, as stored. The time is the moment the caller looks at them; the stored
     * passes are returned whatever their status.
     */
    public ArrayList<Pass> getAllCachedPasses(Calendar calendar) {
        // Each row is parsed by itself. A row that fails to parse is logged and left out, so one
        // bad row does not hide the others.
        ArrayList<Pass> passes = new ArrayList<>();
        Cursor cursor = getSafeDb(false).query(CACHED_PASSES_TABLE, new String[]{PASS_JSON},
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                try {
                    Pass pass = Pass.fromJson(cursor.getString(0));
                    if (pass != null) {
                        passes.add(pass);
                    }
                } catch (Exception e) {
                    Timber.tag(TAG).e(e, "unreadable cached pass");
                }
            }
        } finally {
            cursor.close();
        }
        return passes;
    }

    /**
     * The cached passes in use at the given time.
     */
    public ArrayList<Pass> getActivePasses(Calendar calendar) {
        ArrayList<Pass> activePasses = new ArrayList<>();
        for (Pass pass : getAllCachedPasses(calendar)) {
            // The status is worked out at the given time from the pass uses, and expiration is
            // checked first. For example, a use running from 10:00 to 11:00 makes the pass USING
            // at 10:30 but not at 11:00, because the end is exclusive.
            if (Pass.STATUS_USING.equals(pass.getStatus(calendar))) {
                activePasses.add(pass);
            }
        }
        return activePasses;
    }

    public Passes getRecentPasses() {
        // No locked list is passed, since the cache holds only the passes stored to this
        // installation.
        return new Passes(getAllCachedPasses(Calendar.getInstance()), null);
    }

    /**
     * Emits the cached passes one by one when subscribed, on the subscriber's thread.
     */
    public Observable<Pass> getOfflinePassObservable() {
        // Because of defer, the database is read again at each subscription, not when the
        // observable is built. A late subscriber therefore sees the cache as it is then.
        return Observable.defer(() -> Observable.from(getAllCachedPasses(Calendar.getInstance())));
    }

    public List<V3Template> getV3template(String eventUuid) {
        List<V3Template> templates = new ArrayList<>();
        // Rows come back ordered by the time_start text as stored.
        Cursor cursor = getSafeDb(false).query(CACHED_V3_TEMPLATES_TABLE,
                new String[]{TEMPLATE_TIME_START, TEMPLATE_TIME_END, TEMPLATE_UUID},
                TEMPLATE_EVENT_UUID + "=?", new String[]{eventUuid}, null, null, TEMPLATE_TIME_START);
        try {
            while (cursor.moveToNext()) {
                templates.add(new V3Template(
                        co.tallato.sdk.Api.ApiUtility.getCalendarFromS(cursor.getString(0)),
                        co.tallato.sdk.Api.ApiUtility.getCalendarFromS(cursor.getString(1)),
                        cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return templates;
    }

    public List<VisualPassTemplate> getVisualPassTemplate(String uuid) {
        List<VisualPassTemplate> templates = new ArrayList<>();
        Cursor cursor = getSafeDb(false).query(CACHED_VISUAL_PASS_TEMPLATES_TABLE, new String[]{VPT_JSON},
                VPT_UUID + "=?", new String[]{uuid}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // uuid is the table key, so the list holds at most one template.
                templates.add(new Gson().fromJson(cursor.getString(0), VisualPassTemplate.class));
            }
        } finally {
            cursor.close();
        }
        return templates;
    }

    /**
     * The Base64 image of a V3 animation, or null when it was not sent.
     */
    public String getV3AnimationImage(String uuid) {
        Cursor cursor = getSafeDb(false).query(CACHED_V3_IMAGES_TABLE, new String[]{IMAGE_DATA},
                IMAGE_UUID + "=?", new String[]{uuid}, null, null, null);
        try {
            // moveToFirst is false when no row matches, which gives the null result.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Splits a pass load: the passes stored to this installation replace the cache (a cached copy
     * with more recorded uses than the platform's wins, its uses not being synced yet), and the
     * others come back as the cloud passes, with the locked passes. The V3 animation images and the
     * visual pass templates of the load replace the cached ones.
     */
    public Passes parseJsonResponseAndSaveWithDBClear(JsonResponse response, ArrayList<Pass> localPasses) throws JSONException {
        // optJSONArray and optJSONObject return null for a missing key. Each missing section is
        // then skipped, except that the pass and template tables are cleared whatever the load
        // holds.
        JSONObject data = response.getData();
        JSONArray passesJson = data.optJSONArray("passes");
        JSONArray lockedJson = data.optJSONArray("locked_passes");
        JSONObject imagesJson = data.optJSONObject("v3_animation_images");
        JSONArray vptJson = data.optJSONArray("visual_pass_templates");
        // A pass goes to the device list only when its locked installation id is non-empty and
        // equals this one. The getter turns a null id into "", so an unlocked pass always counts
        // as a cloud pass.
        String installationId = TallatoSDK.SDKUtility.getAppInstallationId();

        ArrayList<Pass> cloudPasses = new ArrayList<>();
        ArrayList<Pass> devicePasses = new ArrayList<>();
        ArrayList<Pass> lockedPasses = new ArrayList<>();
        if (passesJson != null) {
            for (int i = 0; i < passesJson.length(); i++) {
                // A JSONException thrown in this loop ends the method before the transaction
                // starts, so the cache is left untouched.
                Pass pass = Pass.fromJson(passesJson.getJSONObject(i).toString());
                String lockedTo = pass.getLockedToDeviceAppInstallationId();
                if (!lockedTo.isEmpty() && lockedTo.equals(installationId)) {
                    devicePasses.add(newest(pass, localPasses));
                } else {
                    cloudPasses.add(pass);
                }
            }
        }
        if (lockedJson != null) {
            for (int i = 0; i < lockedJson.length(); i++) {
                // Locked passes are only handed back and are never cached.
                lockedPasses.add(Pass.fromJson(lockedJson.getJSONObject(i).toString()));
            }
        }

        SQLiteDatabase database = getSafeDb(true);
        database.beginTransaction();
        try {
            // These deletes share the transaction with the inserts below. A JSONException thrown
            // later, such as a template without "uuid" at getString, rolls all of them back and
            // keeps the old cache.
            database.delete(CACHED_PASSES_TABLE, null, null);
            database.delete(CACHED_V3_TEMPLATES_TABLE, null, null);
            for (Pass pass : devicePasses) {
                insertPass(database, pass);
            }
            if (imagesJson != null) {
                // Images, and visual pass templates below, are replaced only when the load carries
                // them. A load without these sections keeps the cached ones.
                database.delete(CACHED_V3_IMAGES_TABLE, null, null);
                Iterator<String> keys = imagesJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    ContentValues values = new ContentValues();
                    values.put(IMAGE_UUID, key);
                    values.put(IMAGE_DATA, imagesJson.getString(key));
                    database.insert(CACHED_V3_IMAGES_TABLE, null, values);
                }
            }
            if (vptJson != null) {
                database.delete(CACHED_VISUAL_PASS_TEMPLATES_TABLE, null, null);
                for (int i = 0; i < vptJson.length(); i++) {
                    JSONObject template = vptJson.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put(VPT_UUID, template.getString("uuid"));
                    values.put(VPT_JSON, template.toString());
                    database.insert(CACHED_VISUAL_PASS_TEMPLATES_TABLE, null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return new Passes(cloudPasses, lockedPasses);
    }

    /**
     * Passes are matched by uuid through Pass.equals, and the local copy wins only with strictly
     * more recorded uses. For example, a platform copy with 2 uses against a local copy with 3
     * returns the local one, while 3 against 3 returns the platform copy.
     */
    private static Pass newest(Pass pass, ArrayList<Pass> localPasses) {
        if (localPasses != null) {
            for (Pass local : localPasses) {
                if (local.equals(pass) && local.getPassUses().size() > pass.getPassUses().size()) {
                    return local;
                }
            }
        }
        return pass;
    }
}
