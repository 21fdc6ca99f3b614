/*
 * Keeps a one-table SQLCipher store of key/value account attributes, encrypted with the key held
 * in osi. getSafeDb opens the database with that key. If opening throws SQLiteException, it
 * deletes the file and opens it again, so a changed key loses the earlier data instead of failing.
 * onOpenRequested opens through getSafeDb with osi, so osi has to be set before the database is
 * opened.
 */
package co.tallato.sdk.data.identifiers.local

import android.content.Context

import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.data.data_store.local.DbOpenHelper

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException

/**
 * onUpgrade does nothing, so a version change from TallatoSDK keeps the existing table and data.
 */
class IdentifiersDbHelper(private val context: Context) : DbOpenHelper(context, IdentifiersDbHelper.DATABASE_NAME, null, IdentifiersDbHelper.DATABASE_VERSION) {
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
    override fun onCreate(db: SQLiteDatabase) {
        db?.execSQL(IdentifiersDbHelper.CREATE_SYSTEM_ATTRIBUTES_TABLE)
    }

    override fun getSafeDb(writableDB:Boolean, osi:String): SQLiteDatabase {
        var temp: SQLiteDatabase? = null
        try {
            temp = if (writableDB) getWritableDatabase(osi) else getReadableDatabase(osi)
        } catch (e: SQLiteException) {
            // the database can't be opened with this key, so start over with a fresh file
            val dbPath = context.getDatabasePath(IdentifiersDbHelper.DATABASE_NAME)
            dbPath.delete()
            // This second attempt is outside the try, so if it also fails, the exception goes to
            // the caller.
            temp = if (writableDB) getWritableDatabase(osi) else getReadableDatabase(osi)
        }
        setDb(temp)
        return this.getDb()!!
    }

    override fun onOpenRequested(isWritableDb: Boolean) {
        this.setDb(getSafeDb(isWritableDb,osi))
    }

    /**
     * Encryption key for every open; opening with a different key than the file was created with
     * sends getSafeDb into its delete-and-recreate path.
     */
    var osi: String = ""

    companion object {
        private val DATABASE_VERSION = TallatoSDK.getDbVersion()
        const val SYSTEM_ATTRIBUTES_TABLE = "AccountAttributes"
        const val SYSTEM_ATTRIBUTES_KEY = "key"
        const val SYSTEM_ATTRIBUTES_VALUE = "value"
        private const val DATABASE_NAME = ".a"
        /**
         * Because of UNIQUE ... ON CONFLICT REPLACE, inserting a key that already exists replaces
         * its row, so each key holds at most one value.
         */
        private const val CREATE_SYSTEM_ATTRIBUTES_TABLE = (
                "create table if not exists " + SYSTEM_ATTRIBUTES_TABLE + " ("
                        + "id INTEGER PRIMARY KEY,"
                        + SYSTEM_ATTRIBUTES_KEY + " TEXT NOT NULL,"
                        + SYSTEM_ATTRIBUTES_VALUE + " TEXT NOT NULL,"
                        + "UNIQUE (" + SYSTEM_ATTRIBUTES_KEY + ") ON CONFLICT REPLACE);"
                )
    }
}
