/*
 * Creates, upgrades and opens the encrypted database that holds the QueuedPassUses table.
 * getSafeDb is the entry point the queue uses, passing a password taken from the identifiers
 * repository on every open.
 */
package co.tallato.sdk

import android.content.Context
import co.tallato.sdk.data.identifiers.IdentifiersRepository
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException
import net.sqlcipher.database.SQLiteOpenHelper

class PassUseHelper(private val context: Context, private val identifiersRepository: IdentifiersRepository) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // The create statement already includes pass_use_number and oauth_token, so a fresh
        // install needs no upgrade step.
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            // Each ALTER sits in its own try, so if a column already exists the failure is
            // swallowed and the next ALTER still runs; both run on any version increase, whatever
            // oldVersion is.
            db.execSQL("ALTER TABLE QueuedPassUses ADD COLUMN pass_use_number INTEGER")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            db.execSQL("ALTER TABLE QueuedPassUses ADD COLUMN oauth_token TEXT")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Opens the encrypted database; if it cannot be opened, the file is deleted and recreated.
    fun getSafeDb(isWritableDatabase: Boolean): SQLiteDatabase {
        // This is read again on every call, and it must stay the same between opens, or the
        // existing file cannot be opened and is deleted below.
        val dbPassword = identifiersRepository.getAttribute("aii")
        return try {
            if (isWritableDatabase) {
                getWritableDatabase(dbPassword)
            } else {
                getReadableDatabase(dbPassword)
            }
        } catch (e: SQLiteException) {
            // Any SQLiteException deletes the database file, losing all queued uses, and the open
            // is tried once more. A second failure propagates to the caller.
            val recoveryDbPath = context.getDatabasePath(DATABASE_NAME)
            recoveryDbPath.delete()
            if (isWritableDatabase) getWritableDatabase(dbPassword) else getReadableDatabase(dbPassword)
        }
    }

    companion object {
        private const val SQL_CREATE_ENTRIES =
            "CREATE TABLE IF NOT EXISTS QueuedPassUses (" +
                    "id INTEGER PRIMARY KEY," +
                    "passuuid TEXT NOT NULL," +
                    "eventuuid TEXT," +
                    "timeused TEXT NOT NULL," +
                    "lat TEXT," +
                    "lon TEXT," +
                    "pass_use_number INTEGER," +
                    "oauth_token TEXT)"
        private const val DATABASE_VERSION = 318
        private const val DATABASE_NAME = ".b"
    }
}
