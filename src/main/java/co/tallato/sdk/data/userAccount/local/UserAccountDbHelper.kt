/*
 * Opens the SQLCipher database that holds the single UserAttributes key/value table. getSafeDb
 * opens it readable or writable with the aii password. If the open throws SQLiteException, it
 * deletes the database file and tries once more. The resulting handle is stored in db, which
 * UserAccountDaoImpl reads after each open.
 */
package co.tallato.sdk.data.userAccount.local

import android.content.Context
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.data.data_store.local.DbOpenHelper
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException

class UserAccountDbHelper(private val context: Context): DbOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Assigned by UserAccountDaoImpl's init and used as the password whenever onOpenRequested
     * opens the database.
     */
    var aii: String = ""

    override fun getSafeDb(writableDB: Boolean, aii: String) : SQLiteDatabase {
        val db: SQLiteDatabase = try {
            if (writableDB) {
                getWritableDatabase(aii)
            } else {
                getReadableDatabase(aii)
            }
        } catch (ex: SQLiteException) {
            // Database could not be opened: drop the file and recreate it
            val databasePath = context.getDatabasePath(UserAccountDbHelper.DATABASE_NAME)
            // Deleting the file discards every stored attribute, including the auth token. If the
            // second open also fails, its exception reaches the caller.
            databasePath.delete()
            if (writableDB) {
                getWritableDatabase(aii)
            } else {
                getReadableDatabase(aii)
            }
        }
        this.db = db
        return this.db!!
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_USER_ACCOUNT_ATTRIBUTES_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Routes the base helper's open requests through getSafeDb, so they get the same
     * retry-after-delete handling.
     */
    override fun onOpenRequested(isWritableDb: Boolean) {
        db = getSafeDb(isWritableDb, aii)
    }

    companion object {

        private val DATABASE_NAME = ".f"
        private val DATABASE_VERSION = TallatoSDK.getDbVersion()

        const val USER_ATTRIBUTES_TABLE = "UserAttributes"
        const val USER_ATTRIBUTES_KEY = "key"
        const val USER_ATTRIBUTES_VALUE = "value"

        /**
         * UNIQUE (key) ON CONFLICT REPLACE keeps at most one row per key and turns an insert of an
         * existing key into a replacement.
         */
        private val CREATE_USER_ACCOUNT_ATTRIBUTES_TABLE = "create table if not exists UserAttributes (id INTEGER PRIMARY KEY," +
                "key TEXT NOT NULL," +
                "value TEXT NOT NULL," +
                "UNIQUE (key) ON CONFLICT REPLACE);"
    }

}
