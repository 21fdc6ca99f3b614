package co.tallato.data.notification.local

import android.app.Application

import co.tallato.data.sdk.SDK

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException
import net.sqlcipher.database.SQLiteOpenHelper

/*

Local cache of the notifications fetched from the server.

id              - notification id assigned by the server.
type            - the notification type.
title           - the notification title.
teaser          - the teaser text of the notification.
link            - link attached to the notification.
body            - the description of the notification.
show_in_tiles   - flag whether the notification is shown in tiles.
sender_uuid     - uuid of the sender.
recipient_uuid  - uuid of the recipient.
time_created    - the notification creation time.
time_modified   - the notification modified time.
start_date      - the time when the notification should start.
end_date        - the time when the notification should end.
read            - a flag whether the notification was read by the user.

 */
open class NotificationDbHelper(private val application: Application): SQLiteOpenHelper(application.applicationContext, NotificationDbHelper.DATABASE_NAME, null, NotificationDbHelper.DATABASE_VERSION) {

    /**
     * TABLE_CREATE must list the same column names as COLUMNS and the ContentValues keys in
     * NotificationLocalEntityStoreImpl, because reads and writes look columns up by name.
     */
    companion object {
        const val NOTIFICATION_TABLE = "CachedNotifications"
        /**
         * read is declared TEXT, but it is written as 1 or 0 and read back with getInt.
         */
        const val TABLE_CREATE =
                "CREATE TABLE IF NOT EXISTS " + NOTIFICATION_TABLE + " (" +
                        "id TEXT PRIMARY KEY NOT NULL," +
                        "type TEXT," +
                        "title TEXT," +
                        "teaser TEXT," +
                        "link TEXT," +
                        "body TEXT," +
                        "show_in_tiles INTEGER," +
                        "sender_uuid TEXT," +
                        "recipient_uuid TEXT," +
                        "time_created TEXT," +
                        "time_modified TEXT," +
                        "start_date TEXT," +
                        "end_date TEXT," +
                        "read TEXT" +
                        ");"

        const val DATABASE_NAME = ".c"
        /**
         * Changing this number makes onUpgrade drop and recreate the table, so every cached
         * notification and its read flag is lost.
         */
        const val DATABASE_VERSION = 312
    }

    /**
     * Used only by onUpgrade, which recreates the table straight after.
     */
    private fun dropAll(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE " + NOTIFICATION_TABLE);
    }

    /**
     * Opens the encrypted file with SDK.clientId as the passphrase. The first SQLiteException
     * deletes the file so that the second attempt starts from an empty database through onCreate.
     */
    fun getSafeDb(openWritable: Boolean): SQLiteDatabase {
        try {
            return if (openWritable) getWritableDatabase(SDK.getClientId()) else getReadableDatabase(SDK.getClientId())
        } catch (e: SQLiteException) {
            // an unreadable database file is deleted and created again
            application.getDatabasePath(DATABASE_NAME).delete()
        }
        // A failure on this second attempt is not caught and reaches the caller.
        return if (openWritable) getWritableDatabase(SDK.getClientId()) else getReadableDatabase(SDK.getClientId())
    }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL(NotificationDbHelper.TABLE_CREATE)
    }

    /**
     * There is no migration: every version change discards the cached rows.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        dropAll(db)
        onCreate(db)
    }

}
