/*
 * Caches the user photo in the encrypted CachedUserPhoto table. Every save clears the table first,
 * so it ends up holding only the latest photo. onOpenRequested opens the writable database with
 * the current auth token as its password, and each operation brackets its work with open() and
 * close(). Reads turn a cursor into a UserPhoto through photoMapper and mapToOne. Saves delete all
 * rows, write the photo, then read the table back so the caller receives the stored state.
 */
package co.tallato.data.userphoto.local

import android.app.Application
import android.content.ContentValues
import android.text.TextUtils
import co.tallato.data.data_store.local.SQLCipherLocalStore
import co.tallato.domain.interactor.userphoto.UserPhotoResponse
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.userphoto.UserPhoto
import co.tallato.sdk.TallatoSDK
import net.sqlcipher.Cursor
import rx.Observable
import rx.functions.Func1
import timber.log.Timber

class UserPhotoLocalEntityStoreImpl constructor(
    application: Application,
    private val dbHelper: UserPhotoDbHelper
) : SQLCipherLocalStore(application.applicationContext), UserPhotoLocalEntityStore {

    /**
     * Wraps mapCursorToUserPhoto in the Func1 form that mapToOne takes; both read paths share it.
     */
    private val photoMapper: Func1<Cursor?, UserPhoto> = Func1 { cursor -> mapCursorToUserPhoto(cursor) }

    /**
     * Order matters: saves write by index, so columns[0] is uuid and columns[4] is time_reviewed.
     */
    private val columns = arrayOf(
        "uuid",
        "data",
        "time_created",
        "status",
        "time_reviewed"
    )

    override fun deleteAll() {
        try {
            open()

            val whereClause: String? = null
            val whereArgs = null
            database.delete("CachedUserPhoto", whereClause, whereArgs)
        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            close()
        }
    }

    /**
     * The query is lazy and runs only on subscription, which here comes from getUserPhotoSync's
     * blocking first(). LIKE with the uuid as its pattern matches the exact text unless the uuid
     * contains % or _.
     */
    private fun getUserPhoto(uuid: String): Observable<UserPhoto> {
        val sql = String.format(
            "SELECT %s FROM %s WHERE %s LIKE ?",
            TextUtils.join(",", columns),
            "CachedUserPhoto",
            columns[0]
        )

        return Observable.fromCallable {
            open()
            val cursor = database.rawQuery(sql, arrayOf(uuid))
            mapToOne(cursor, photoMapper)
        }
    }

    private fun getUserPhotoSync(uuid: String): UserPhoto? {
        return getUserPhoto(uuid).toBlocking().first()
    }

    /**
     * A null cursor gives a UserPhoto whose fields are all null. reviewer is not read because it
     * is not in the selected columns.
     */
    private fun mapCursorToUserPhoto(cursor: Cursor?): UserPhoto {
        return UserPhoto(
            cursor?.getString(cursor.getColumnIndex("uuid")),
            cursor?.getString(cursor.getColumnIndex("data")),
            cursor?.getString(cursor.getColumnIndex("time_created")),
            cursor?.getString(cursor.getColumnIndex("status")),
            timeReviewed = cursor?.getString(cursor.getColumnIndex("time_reviewed"))
        )
    }

    private fun saveUserPhotoSyc(photo: UserPhoto): Boolean {
        open()

        val values = ContentValues()
        val gcRowId: Long
        values.put(columns[0], photo.uuid)
        values.put(columns[1], photo.data)
        values.put(columns[2], photo.timeCreated)
        values.put(columns[3], photo.status)
        values.put(columns[4], photo.timeReviewed)
        // The uuid lookup decides between update and insert. A photo with a null uuid always goes
        // to insert.
        val storedPhoto = photo.uuid?.let { getUserPhotoSync(it) }
        if (storedPhoto?.uuid != null && storedPhoto.uuid == photo.uuid) {
            val selection = "uuid LIKE ?"
            val selectionArgs = arrayOf(photo.uuid)
            // update returns a count of changed rows, while insert returns a row id or -1 on
            // failure. Only -1 makes this method return false.
            gcRowId = database.update("CachedUserPhoto", values, selection, selectionArgs).toLong()
        } else {
            gcRowId = database.insert("CachedUserPhoto", null, values)
        }

        Timber.d("Saved %d", gcRowId)
        return gcRowId != -1L
    }

    override fun onOpenRequested() {
        database = dbHelper.getSafeDB(true, TallatoSDK.SDKUtility.getAuthToken())
    }

    override suspend fun saveUserPhoto(photo: UserPhoto): Response<UserPhotoResponse> {
        // Locking on this store keeps concurrent saves from interleaving the clear and the write.
        // The read-back below runs outside the lock.
        synchronized(this) {
            //delete existing
            open()
            // Because the table is cleared first, the lookup in saveUserPhotoSyc finds no row and
            // the photo is inserted.
            database.delete("CachedUserPhoto", null, null)
            close()

            //add new
            saveUserPhotoSyc(photo)
        }
        return getUserPhoto()
    }

    override suspend fun getUserPhoto(): Response<UserPhotoResponse> {
        val sql = String.format(
            "SELECT %s FROM %s",
            TextUtils.join(",", columns),
            "CachedUserPhoto"
        )
        open()
        val cursor = database.rawQuery(sql, null)
        if (cursor != null) {
            Timber.d("User Photo cursor count" + cursor.count)
        }
        // mapToOne reduces the cursor to one UserPhoto, which becomes the response data with no
        // errors attached.
        val response = UserPhotoResponse(mapToOne(cursor, photoMapper))
        cursor.close()
        close()

        return Response(data = response)
    }
}
