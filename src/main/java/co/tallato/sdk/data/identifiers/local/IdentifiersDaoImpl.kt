package co.tallato.sdk.data.identifiers.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.SystemClock

import co.tallato.sdk.TallatoUDID
import co.tallato.sdk.OpenUDID_manager
import co.tallato.sdk.data.data_store.local.AbstractDao

import java.util.UUID

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseCorruptException
import net.sqlcipher.database.SQLiteException

/**
 * Opens the SQLCipher identifiers database with a device identifier as its key. Construction can
 * block the calling thread for about 3 seconds while OpenUDID initializes.
 */
class  IdentifiersDaoImpl(private val dbHelper :IdentifiersDbHelper,context: Context): AbstractDao<String>(dbHelper), IdentifiersDao {

    private var attributeReadFailed = false

    init {
        SQLiteDatabase.loadLibs(context)
        var numAttempts = 0
        var keyChanged = false
        // osi must be set before any database access, because insert passes it as the key to
        // getSafeDb.
        if (TallatoUDID.getInstance(context).isDefaultUDIDSource()) {
            dbHelper.osi = TallatoUDID.getInstance(context).getUDID()

        } else {
            // wait up to 3 seconds for OpenUDID to become available
            while (!OpenUDID_manager.isInitialized() && numAttempts < 3) {
                OpenUDID_manager.sync(context)
                SystemClock.sleep(1000L)
                numAttempts++
            }
            dbHelper.osi = OpenUDID_manager.getOpenUDID()
            // If OpenUDID is still empty after the retries, fall back to TallatoUDID and make it
            // the default, so later constructions skip the wait. A changed key makes the existing
            // file unopenable, so getSafeDb deletes it and a new aii is generated.
            if (dbHelper.osi.isEmpty()) {
                dbHelper.osi = TallatoUDID.getInstance(context).getUDID()
                keyChanged = true
                TallatoUDID.getInstance(context).setDefaultUDIDSource(context, true)
            }
        }
        val aii = getAttribute("aii")
        // getAttribute also returns null when a read fails; after such a failure a new random aii
        // is generated only when the key has just changed. The UNIQUE key constraint makes this
        // insert replace any existing row.
        if (aii == "" || (aii == null && (!attributeReadFailed || keyChanged))) {
            val value = UUID.randomUUID().toString()
            val initialValues = ContentValues()
            initialValues.put(IdentifiersDbHelper.SYSTEM_ATTRIBUTES_KEY,
                "aii")
            // Stored with 4 pad characters, which getAttribute strips, so readers get the whole id.
            initialValues.put(IdentifiersDbHelper.SYSTEM_ATTRIBUTES_VALUE, value + UUID.randomUUID().toString().take(4))
            insert(IdentifiersDbHelper.SYSTEM_ATTRIBUTES_TABLE, null, initialValues)
        }
    }

    /**
     * Serializes reads on this instance. Returns null when the key is absent or any exception
     * occurs. A stored value shorter than 4 characters makes substring throw, which is caught, so
     * null is returned.
     */
    @Synchronized
    override fun getAttribute(attributeKey: String): String? {
        var attributeResult: String? = null
        var attributeCursor: Cursor? = null
        attributeReadFailed = false
        try {
            dbHelper.open(false)
            val columns = arrayOf(IdentifiersDbHelper.SYSTEM_ATTRIBUTES_VALUE)
            attributeCursor = dbHelper.getDb()?.query(IdentifiersDbHelper.SYSTEM_ATTRIBUTES_TABLE, columns,
                IdentifiersDbHelper.SYSTEM_ATTRIBUTES_KEY + "=?", arrayOf(attributeKey),
                null, null, null)
            if (attributeCursor != null && attributeCursor.moveToFirst()) {
                val tempValue = attributeCursor.getString(
                    attributeCursor.getColumnIndex(
                        IdentifiersDbHelper.SYSTEM_ATTRIBUTES_VALUE))
                // drop the 4-character suffix stored after each value
                attributeResult = tempValue.substring(0, tempValue.length
                        - 4)
            }
        } catch (e: SQLiteDatabaseCorruptException) {
            e.printStackTrace()
        } catch (e: SQLiteException) {
            attributeReadFailed = true
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            attributeReadFailed = true
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The cursor and the helper are closed on every path, including after a caught
            // exception.
            if (null != attributeCursor) {
                attributeCursor!!.close()
            }
            dbHelper.close()
        }
        return attributeResult
    }

    override fun insert(table: String, nullColumnHack: String?, values: ContentValues?): Boolean {
        var success = false
        try {
            // The osi key must already be set here.
            dbHelper.getSafeDb(true, dbHelper.osi)
            dbHelper.getDb()?.beginTransaction()
            // insert returns -1 on failure. Without setTransactionSuccessful, endTransaction rolls
            // the insert back.
            if (dbHelper.getDb()?.insert(IdentifiersDbHelper.SYSTEM_ATTRIBUTES_TABLE, null, values) != -1L) success = true
            if (success) {
                dbHelper.getDb()?.setTransactionSuccessful()
            }

            dbHelper.getDb()?.endTransaction()
        } catch (e: SQLiteDatabaseCorruptException) {
            e.printStackTrace()
            return false
        } catch (e: SQLiteException) {
            e.printStackTrace()
            return false
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            dbHelper.close()
        }
        return success
    }
}
