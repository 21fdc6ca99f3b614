/*
 * Abstract base for stores backed by an encrypted SQLCipher database, guarding the shared database
 * handle with the instance lock. open() asks the subclass hook to open the database only when it
 * is not already open, and close() releases the handle and clears it. The static helpers turn
 * query cursors into objects and close each non-null cursor they receive.
 */
package co.tallato.data.data_store.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import rx.functions.Func1;

import timber.log.Timber;

public abstract class SQLCipherLocalStore extends LocalEntityStoreImpl {

    /**
     * Null until opened; close() resets it to null so isOpen() reports false.
     */
    protected SQLiteDatabase database;

    public SQLCipherLocalStore(Context context) {
        super(context.getApplicationContext());
    }

    private synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    /**
     * Returns an empty list, never null, for a null or empty cursor; rows map in cursor order, and
     * an exception from map propagates after the cursor is closed.
     */
    protected static <T> List<T> mapToList(Cursor cursor, Func1<Cursor, T> map) {

        List<T> results = new ArrayList<>();
        if (cursor == null) {
            return results;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return results;
        }
        try {
            while (cursor.moveToNext()) {
                results.add(map.call(cursor));
            }
        } finally {
            cursor.close();
        }
        return results;
    }

    /**
     * Maps only the first row; returns null for a null or empty cursor, or when map throws, which
     * is logged rather than rethrown.
     */
    protected static <T> T mapToOne(Cursor cursor, Func1<Cursor, T> map) {

        if (cursor == null) {
            Timber.d("User photo cursor is null");
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        try {
            cursor.moveToFirst();
            return map.call(cursor);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        } finally {
            cursor.close();
        }

    }

    /**
     * Called from open() under the lock; unless it leaves an open handle in database, the next
     * open() calls it again.
     */
    protected abstract void onOpenRequested();

    public synchronized void close() {
        if (isOpen()) {
            database.close();
            database = null;
        }
    }

    public synchronized void open() {
        if (!isOpen()) {
            onOpenRequested();
        }
    }
}
