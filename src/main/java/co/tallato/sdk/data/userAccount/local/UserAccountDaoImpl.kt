/*
 * Reads and writes account attributes as key/value rows in one SQLCipher table owned by
 * UserAccountDbHelper. Every method gets a connection from the helper, which keeps the open handle
 * in its db field, runs one query or insert, and closes the helper in finally, so no connection
 * stays open between calls. Failures are printed and turned into a null or false result rather
 * than thrown. Writes go through insert, where the table's unique key makes each insert replace
 * the earlier row with the same key. The auth token is stored with four random characters
 * appended, which getAuthToken removes again.
 */
package co.tallato.sdk.data.userAccount.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.data.data_store.local.AbstractDao
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import java.util.Calendar
import java.util.Random
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseCorruptException
import net.sqlcipher.database.SQLiteException

class UserAccountDaoImpl(private val dbHelper: UserAccountDbHelper, context: Context, identifiersRepository: IdentifiersRepository): AbstractDao<String>(dbHelper), UserAccountDao {

    /**
     * loadLibs must run before the helper opens any SQLCipher database, so it is done once here.
     * The !! makes construction throw if the identifiers repository has no "aii" attribute. The
     * helper then passes that value as the password to every open.
     */
    init {
        SQLiteDatabase.loadLibs(context)
        dbHelper.aii = identifiersRepository.getAttribute("aii")!!
    }

    /**
     * Removes the "oauth_token" row, if there is one. Errors are only printed, so callers cannot
     * tell whether the delete happened.
     */
    override fun deleteAuthToken() {
        try {
            dbHelper.getSafeDb(true, dbHelper.aii)
            dbHelper.db?.delete(UserAccountDbHelper.USER_ATTRIBUTES_TABLE, UserAccountDbHelper.USER_ATTRIBUTES_KEY + "=?", arrayOf("oauth_token"))
        } catch (ex: SQLiteDatabaseCorruptException) {
            ex.printStackTrace()
        } catch (ex: SQLiteException) {
            ex.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dbHelper.close()
        }
    }

    /**
     * Looks up the "oauth_token" row and returns it with the last four characters cut off. Those
     * are the padding added by insertOrUpdateAuthToken, so stored "abc" + "XyZ!" comes back as
     * "abc". Returns null when no row exists or the read fails.
     */
    override fun getAuthToken(): String? {
        val key = "oauth_token"
        var value: String? = null
        var cursor: Cursor? = null
        try {
            dbHelper.open(false)
            cursor = dbHelper.db?.query(UserAccountDbHelper.USER_ATTRIBUTES_TABLE, arrayOf(UserAccountDbHelper.USER_ATTRIBUTES_VALUE),
                    "${UserAccountDbHelper.USER_ATTRIBUTES_KEY}=?", arrayOf(key), null, null, null)
            // moveToFirst is false for an empty result, which leaves value null. Only the first
            // row is read; the unique key allows no more than one.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(UserAccountDbHelper.USER_ATTRIBUTES_VALUE)
                value = cursor.getString(columnIndex)
                // Strip the 4 random padding characters appended on insert
                value = value.substring(0, value.length - 4)
            }
        } catch (ex: SQLiteDatabaseCorruptException) {
            ex.printStackTrace()
        } catch (ex: SQLiteException) {
            ex.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            dbHelper.close()
        }
        return value
    }

    /**
     * Returns null when no "last_access_time" row exists or the read fails.
     */
    override fun getLastAccessTime(): Calendar? {
        val key = "last_access_time"
        var cursor: Cursor? = null
        var lastAccessTime: Calendar? = null
        try {
            dbHelper.open(false)
            cursor = dbHelper.db?.query(UserAccountDbHelper.USER_ATTRIBUTES_TABLE, arrayOf(UserAccountDbHelper.USER_ATTRIBUTES_VALUE),
                    UserAccountDbHelper.USER_ATTRIBUTES_KEY + "=?", arrayOf(key), null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(UserAccountDbHelper.USER_ATTRIBUTES_VALUE)
                val timeAsS = cursor.getString(columnIndex)
                // The string was written by ApiUtility.getSFromCalendar in
                // insertOrUpdateLastAccessTime, so the two conversions must keep the same format.
                lastAccessTime = ApiUtility.getCalendarFromS(timeAsS)
            }
        } catch (ex: SQLiteDatabaseCorruptException) {
            ex.printStackTrace()
        } catch (ex: SQLiteException) {
            ex.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
            dbHelper.close()
        }
        return lastAccessTime
    }

    /**
     * Shared write path for all insert methods. Because the table declares UNIQUE (key) ON
     * CONFLICT REPLACE, inserting an existing key replaces the old row, which is how the
     * insertOrUpdate methods update values.
     */
    fun insert(values: ContentValues): Boolean {
        var status = false
        try {
            dbHelper.getSafeDb(true, dbHelper.aii)
            val res = dbHelper.db?.insert(UserAccountDbHelper.USER_ATTRIBUTES_TABLE, null, values)
            // SQLiteDatabase.insert returns -1 when the row could not be written.
            if (res != -1L) {
                status = true
            }
        } catch (ex: SQLiteDatabaseCorruptException) {
            ex.printStackTrace()
        } catch (ex: SQLiteException) {
            ex.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dbHelper.close()
        }
        return status
    }

    /**
     * Stored in the same key/value table under "api_sync_required"; a later call replaces the
     * earlier flag.
     */
    override fun insertApiSyncRequired(syncRequired: Boolean): Boolean {
        val key = "api_sync_required"
        val values = ContentValues()
        values.put(UserAccountDbHelper.USER_ATTRIBUTES_KEY, key)
        values.put(UserAccountDbHelper.USER_ATTRIBUTES_VALUE, syncRequired)
        return insert(values)
    }

    /**
     * Appends four random characters to the token before storing it, and getAuthToken strips
     * exactly four. Both counts must stay in step.
     */
    override fun insertOrUpdateAuthToken(oauthToken: String?): Boolean {
        val key = "oauth_token"
        var token = ""
        var ctr = 0
        val random = Random()
        do {
            // nextInt(96) gives 0..95, so each character lies between code 32 (space) and 127.
            token += (random.nextInt(96) + 32).toChar()
            ctr++
        } while (ctr <= 3)
        val values = ContentValues()
        values.put(UserAccountDbHelper.USER_ATTRIBUTES_KEY, key)
        values.put(UserAccountDbHelper.USER_ATTRIBUTES_VALUE, oauthToken + token)
        return insert(values)
    }

    override fun insertOrUpdateLastAccessTime(lastAccessTime: Calendar): Boolean {
        val key = "last_access_time"
        val values = ContentValues()
        values.put(UserAccountDbHelper.USER_ATTRIBUTES_KEY, key)
        // Stores the time as text through ApiUtility.getSFromCalendar; getLastAccessTime parses it
        // back with getCalendarFromS.
        values.put(UserAccountDbHelper.USER_ATTRIBUTES_VALUE, ApiUtility.getSFromCalendar(lastAccessTime))
        return insert(values)
    }
}
