/*
 * Queues pass-use records in an encrypted SQLCipher table and later uploads them in one batch. The
 * single instance returned by getInstance owns a PassUseHelper that opens the database. insert
 * writes one row per use, and loadAll reads every row into the nested PassUse row class. sync
 * turns those rows into a JSON body and posts it to the pass_use_batches endpoint. sync never
 * deletes rows itself, so clearing the queue with deleteAll is left to the caller.
 */
package co.tallato.sdk

import android.content.ContentValues
import android.content.Context
import co.tallato.sdk.Api.JsonRestRequest
import co.tallato.sdk.Api.JsonRestRequestListener
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import javax.inject.Inject
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * A class for managing the storing and retrieving of queued pass use records.
 */
class PassUseDatabase(context: Context) {
    /**
     * This is filled by the inject call in init and must be set before PassUseHelper is built,
     * because the helper reads the database password from it.
     */
    @Inject lateinit var repository: IdentifiersRepository
    private val helper: PassUseHelper

    init {
        // The order matters: injection sets repository, and loadLibs loads SQLCipher's native
        // libraries before the helper can open any database.
        TallatoSDK.SDKUtility.getSdkComponent().inject(this)
        SQLiteDatabase.loadLibs(context)
        helper = PassUseHelper(context, repository)
    }

    /**
     * Deletes all queued pass uses
     */
    fun deleteAll() {
        Timber.tag("PassUseDatabaseManager").d("deleteAll()")
        val database = helper.getSafeDb(true)
        // The delete commits only if setTransactionSuccessful is reached; if an exception is
        // thrown, endTransaction in finally rolls it back.
        database.beginTransaction()
        try {
            database.delete("QueuedPassUses", null, null)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * This method records a pass use in the queued pass uses table.
     *
     * @param passUuid    the UUID of the pass used.
     * @param eventUuid   the UUID of the event.
     * @param timeUsed    the time of use.
     * @param lat         the latitude of the location.
     * @param lon         the longitude of the location.
     * @param passUseNumber the pass use number
     */
    fun insert(passUuid: String, eventUuid: String, timeUsed: String, lat: String, lon: String, passUseNumber: Int) {
        // Each row stores the auth token current at insert time rather than at sync time.
        val oldAuthToken: String = TallatoSDK.SDKUtility.getAuthToken()

        val database = helper.getSafeDb(true)
        val values = ContentValues().apply {
            put("passuuid", passUuid)
            put("eventuuid", eventUuid)
            put("timeused", timeUsed)
            put("lat", lat)
            put("lon", lon)
            put("pass_use_number", passUseNumber)
            put("oauth_token", oldAuthToken)
        }

        database.beginTransaction()
        try {
            database.insert("QueuedPassUses", null, values)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun loadAll(): List<PassUse> {
        // With no selection or ordering, every queued row comes back in whatever order the table
        // yields.
        val cursor = helper.getSafeDb(false).query("QueuedPassUses", null, null, null, null, null, null)

        val passUses = mutableListOf<PassUse>()
        // use closes the cursor even if a column read throws.
        cursor.use {
            // moveToFirst returns false on an empty table, so the list stays empty.
            if (it.moveToFirst()) {
                do {
                    val passUuid = it.getString(it.getColumnIndex("passuuid"))
                    val eventUuid = it.getString(it.getColumnIndex("eventuuid"))
                    val timeUsed = it.getString(it.getColumnIndex("timeused"))
                    val lat = it.getString(it.getColumnIndex("lat"))
                    val lon = it.getString(it.getColumnIndex("lon"))
                    val passUseNumber = it.getInt(it.getColumnIndex("pass_use_number"))
                    val authToken = it.getString(it.getColumnIndex("oauth_token"))
                    // authToken is carried in the row object, but sync does not put it into the
                    // request body.
                    passUses.add(PassUse(passUuid, eventUuid, timeUsed, lat, lon, passUseNumber, authToken))
                } while (it.moveToNext())
            }
        }
        return passUses
    }

    @Throws(JSONException::class)
    fun sync(callback: JsonRestRequestListener) {
        val passUses = loadAll()
        // With an empty queue no request is made, and the callback is told of success at once with
        // a null response.
        if (passUses.isNotEmpty()) {
            val url = "${TallatoSDK.SDKUtility.getBaseApiUrl()}pass_use_batches"
            val body = JSONObject()
            val passUsesArray = JSONArray()

            // Each row becomes one object with six keys; for example, two queued rows produce
            // {"pass_uses":[{...},{...}]}.
            passUses.forEach {
                val passUse = JSONObject().apply {
                    put("pass_uuid", it.passUuid)
                    put("event_uuid", it.eventUuid)
                    put("time_used", it.timeUsed)
                    put("lat", it.lat)
                    put("lon", it.lon)
                    put("pass_use_number", it.passUseNumber)
                }
                passUsesArray.put(passUse)
            }
            body.put("pass_uses", passUsesArray)

            Timber.tag("$TAG.JsonRestRequest").d("POST $url")
            Timber.tag("$TAG.JsonRestRequest").d("BODY ${body.toString()}")
            // The outcome of the POST is reported only through callback; rows stay in the table
            // whatever the response.
            JsonRestRequest(null, callback, TallatoSDK.SDKUtility.getAlertOnErrors()).post(url, body)
        } else {
            callback.onSuccessfulResponse(null)
        }
    }

    /**
     * Row shape of QueuedPassUses. Inside this class the name shadows co.tallato.sdk.PassUse.
     */
    data class PassUse(val passUuid: String, val eventUuid: String, val timeUsed: String, val lat: String, val lon: String, val passUseNumber: Int, val authToken: String)

    companion object {
        private val TAG = PassUseDatabase::class.java.canonicalName

        /**
         * Volatile makes a write from one thread visible to the unlocked first check in
         * getInstance on other threads.
         */
        @Volatile private var INSTANCE: PassUseDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): PassUseDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two racing threads from both
                // constructing an instance; the Context of the first caller is the one kept.
                INSTANCE ?: PassUseDatabase(context).also { INSTANCE = it }
            }
        }
    }
}
