/*
 * Extension helpers that run a block inside an SQLCipher transaction, turn query cursors into
 * collections, switch view visibility and check network connectivity. Each cursor helper starts
 * with moveToFirst, so it reads every row whatever the cursor's current position, and only
 * mapAndClose closes the cursor.
 */
package co.tallato.sdk

import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import net.sqlcipher.database.SQLiteDatabase

/**
 * If body throws, setTransactionSuccessful is skipped, so endTransaction in the finally block
 * rolls the work back and the exception still reaches the caller.
 */
fun <T> SQLiteDatabase.transaction(body: (SQLiteDatabase) -> T): T {
    this.beginTransaction()
    try {
        val result = body(this)
        this.setTransactionSuccessful()
        return result
    } finally {
        this.endTransaction()
    }
}


/**
 * A null or empty cursor gives an empty list; the cursor is left open for the caller to close.
 */
fun <T> Cursor?.map(transform: (Cursor) -> T): Collection<T> {
    val collection = ArrayList<T>()
    if (this != null && this.moveToFirst()) {
        do {
            collection.add(transform(this))
        } while (this.moveToNext())
    }
    return collection
}

/**
 * Adds to the caller's collection and returns that same instance, so rows from several cursors can
 * pile up in one collection.
 */
fun <T, R : MutableCollection<T>> Cursor?.mapTo(result: R, transform: (Cursor) -> T): R {
    if (this != null && this.moveToFirst()) {
        do {
            result.add(transform(this))
        } while (this.moveToNext())
    }
    return result
}

fun <T> Cursor?.mapAndClose(transform: (Cursor) -> T): Collection<T> {
    val collection = ArrayList<T>()
    // use closes the cursor even if transform throws; a null cursor skips the block and gives an
    // empty list.
    this?.use {
        if (it.moveToFirst()) {
            do {
                collection.add(transform(it))
            } while (it.moveToNext())
        }
    }
    return collection
}

fun View.hide() { this.visibility = View.GONE }
fun  View.invisible() {this.visibility = View.INVISIBLE }
fun  View.show() { this.visibility = View.VISIBLE }

/**
 * Returns false when there is no active network as well as when one exists but is not connected.
 */
fun Context.isOnline(): Boolean {
    val connMgr = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}
