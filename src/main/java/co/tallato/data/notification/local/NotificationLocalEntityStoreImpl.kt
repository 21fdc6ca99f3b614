/*
 * Keeps the notification cache in the table defined by NotificationDbHelper, using the open, close
 * and database members inherited from SQLCipherLocalStore, with onOpenRequested supplying the
 * database. Reads run one SELECT and map each row to a Notification. Saving snapshots the current
 * rows, wipes the table and inserts the new list row by row, carrying read flags across by id.
 * Every method that touches the database calls open() first.
 */
package co.tallato.data.notification.local

import android.app.Application
import android.content.ContentValues
import android.text.TextUtils

import co.tallato.data.data_store.local.SQLCipherLocalStore
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.notification.Notification
import co.tallato.domain.model.notification.NotificationResponse

import net.sqlcipher.Cursor

import rx.functions.Func1

import timber.log.Timber

class NotificationLocalEntityStoreImpl(application: Application, private val dbHelper: NotificationDbHelper) : SQLCipherLocalStore(application.applicationContext), NotificationLocalEntityStore {

    /**
     * Removes every row but keeps the table; an exception is only printed, and close() runs either
     * way.
     */
    override fun deleteAll() {
        try {
            open()
            database!!.delete(NotificationDbHelper.NOTIFICATION_TABLE, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            close()
        }
    }

    /**
     * Always asks for the writable database, reads included; if opening throws SQLiteException,
     * getSafeDb deletes the file and opens a new one.
     */
    override fun onOpenRequested() {
        database = dbHelper.getSafeDb(true)
    }

    // Columns of the notifications table
    private val COLUMNS = arrayOf(
            "id",
            "type",
            "title",
            "teaser",
            "link",
            "body",
            "show_in_tiles",
            "sender_uuid",
            "recipient_uuid",
            "time_created",
            "time_modified",
            "start_date",
            "end_date",
            "read"
    )


    /*
        Get a list of notifications
     */
    @Synchronized
    override suspend fun getNotifications(): Response<NotificationResponse> {
        return Response(null, null, NotificationResponse(getNotificationSync()))
    }

    /*
        Save a list of notifications, keeping the stored read flags
     */
    override suspend fun saveNotifications(notifications: MutableList<Notification>): MutableList<Notification> {
        // This store's lock is held across snapshot, wipe and inserts, so other synchronized calls
        // on it cannot interleave; the inner synchronized re-enters the same lock.
        synchronized(this) {
            synchronized(this) {
                // snapshot of the read flags, before deleting.
                val localNotifications = getNotificationSync()
                // wipe the db table
                deleteAll()
                // fill db with notifications
                for (notification in notifications) {
                    //keep original read flag
                    for (localNotification in localNotifications) {
                        // Matching is by id only, and a cached flag always replaces the server's.
                        // Example: the server sends id "a" unread while the cache holds "a" as
                        // read, so "a" is saved and returned as read; an id absent from the cache
                        // keeps the server's flag.
                        if (notification.id == localNotification.id) {
                            notification.read = localNotification.read;
                        }
                    }
                    // The insert result is ignored; because id is the primary key, a second
                    // notification with an id already inserted in this loop is not stored, though
                    // it stays in the returned list.
                    saveNotificationSync(notification)
                }
            }
        }
        // This is the caller's own list with read flags changed in place, not a fresh read of the
        // table.
        return notifications
    }

    /*
        Get a list of notifications synchronously
     */
    private fun getNotificationSync() : List<Notification> {

        // Has no WHERE or ORDER BY, so every row comes back in the database's own order.
        val statement = String.format("SELECT %s FROM %s", TextUtils.join(",", COLUMNS), NotificationDbHelper.NOTIFICATION_TABLE)
        open()
        val cursor = database!!.rawQuery(statement, null)
        Timber.e("getNotification() " + cursor.count)
        // Each row is mapped before close() runs, so the cursor is read while the database is
        // still open.
        val notifications = mapToList(cursor, notificationMapperFunction)
        close()

        return notifications
    }

    /*
      Map a record of cursor into notification object
   */
    private val notificationMapperFunction = Func1<Cursor, Notification> { cursor -> mapCursorToNotification(cursor) }

    /**
     * Columns are looked up by name, so these names must match COLUMNS and the table definition.
     */
    private fun mapCursorToNotification(cursor: Cursor): Notification {

        val id = cursor.getString(cursor.getColumnIndex("id"))
        val type = cursor.getString(cursor.getColumnIndex("type"))
        val title = cursor.getString(cursor.getColumnIndex("title"))
        val teaser = cursor.getString(cursor.getColumnIndex("teaser"))
        val link = cursor.getString(cursor.getColumnIndex("link"))
        val body = cursor.getString(cursor.getColumnIndex("body"))
        // Flags are stored as integers; only the value 1 reads as true, and any other value reads
        // as false.
        val showInTiles = cursor.getInt(cursor.getColumnIndex("show_in_tiles")) == 1
        val senderUuid = cursor.getString(cursor.getColumnIndex("sender_uuid"))
        val recipientUuid = cursor.getString(cursor.getColumnIndex("recipient_uuid"))
        val createdDate = cursor.getString(cursor.getColumnIndex("time_created"))
        val modifiedDate = cursor.getString(cursor.getColumnIndex("time_modified"))
        val startDate = cursor.getString(cursor.getColumnIndex("start_date"))
        val endDate = cursor.getString(cursor.getColumnIndex("end_date"))
        val read = cursor.getInt(cursor.getColumnIndex("read")) == 1

        return Notification(
                id,
                type,
                title,
                teaser,
                link,
                body,
                showInTiles,
                senderUuid,
                recipientUuid,
                createdDate,
                modifiedDate,
                startDate,
                endDate,
                read
        )
    }

    /*
        Insert an notification into database
     */
    @Synchronized
    private fun saveNotificationSync(notification: Notification): Boolean {

        // Opens the database on every insert, so inserting works after deleteAll has closed it.
        open()
        val values = ContentValues()

        values.put("id", notification.id)
        values.put("type", notification.type)
        values.put("title", notification.title)
        values.put("teaser", notification.teaser)
        values.put("link", notification.link)
        values.put("body", notification.body)
        values.put("show_in_tiles", notification.showInTiles)
        values.put("sender_uuid", notification.senderUuid)
        values.put("recipient_uuid", notification.recipientUuid)
        values.put("time_created", notification.timeCreated)
        values.put("time_modified", notification.timeModified)
        values.put("start_date", notification.startDate)
        values.put("end_date", notification.endDate)
        // Written as 1 or 0, so the check for 1 in mapCursorToNotification restores it.
        values.put("read", if (notification.read) 1 else 0)

        return database!!.insert(NotificationDbHelper.NOTIFICATION_TABLE, null, values) != -1L
    }


    /*
        Mark a notification as read in the database
     */
    override suspend fun markNotificationAsRead(notificationId: String): Response<Boolean> {

        // Only the read column is set; every other field of the row stays as it was.
        val values = ContentValues()

        values.put("read", 1)

        open()

        // The id is matched exactly. The result is true only when at least one row was updated.
        val result = database!!.update(NotificationDbHelper.NOTIFICATION_TABLE, values, "id = ?", arrayOf(notificationId)) > 0
        close()
        return Response(null, null, result)
    }



}
