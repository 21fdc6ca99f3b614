/*
 * Opens the SQLCipher database that caches the user photo, using a password passed in on each
 * open, and creates its single table on first use.
 */
package co.tallato.data.userphoto.local

import android.app.Application
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException
import net.sqlcipher.database.SQLiteOpenHelper

class UserPhotoDbHelper constructor(context: Application) : SQLiteOpenHelper(
    context.applicationContext,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
) {

    private val appContext = context

    /**
     * The caller chooses writable or readable mode. A SQLiteException on the first attempt deletes
     * the database file, so the second attempt builds a new, empty database and any cached rows
     * are lost.
     */
    fun getSafeDB(writable: Boolean, password: String): SQLiteDatabase {
        try {
            return when (writable) {
                true -> getWritableDatabase(password)
                else -> getReadableDatabase(password)
            }
        } catch (sqle: SQLiteException) {
            // Opening failed: remove the database file and start it over.
            appContext.getDatabasePath(DATABASE_NAME).delete()

            // If it fails again, the exception propagates to the caller.
            return when (writable) {
                true -> getWritableDatabase(password)
                else -> getReadableDatabase(password)
            }
        }
    }

    /**
     * uuid is the primary key, and ON CONFLICT REPLACE makes an insert with an existing uuid
     * replace that row. The local store's column list omits reviewer, so that column stays null.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL(
            "CREATE TABLE IF NOT EXISTS CachedUserPhoto (" +
                "uuid TEXT PRIMARY KEY NOT NULL," +
                "data TEXT," +
                "time_created TEXT," +
                "status TEXT," +
                "reviewer TEXT," +
                "time_reviewed TEXT," +

                "UNIQUE (uuid) ON CONFLICT REPLACE" +
                ");"
        )
    }

    companion object {
        const val DATABASE_VERSION = 312
        const val DATABASE_NAME = ".h"
    }

    /**
     * A version change leaves the schema untouched; onCreate runs only when the file is new.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
