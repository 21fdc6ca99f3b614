/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher; its native library can't load
 * here): a replacement that hands every call on to android.database.sqlite, which Robolectric runs for real.
 * The password is accepted and not used: the database files are NOT encrypted.
 * SQLiteOpenHelper: an android.database.sqlite.SQLiteOpenHelper underneath does the create / upgrade /
 * downgrade bookkeeping and calls this helper's onCreate/onUpgrade with the wrapped database. A failure to
 * open (corrupt file, downgrade) reaches the caller as net.sqlcipher.database.SQLiteException.
 */
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final Delegate delegate;
    private SQLiteDatabase wrapped;

    /** The cursor factory is not used (no caller passes one). */
    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        delegate = new Delegate(context, name, version);
    }

    /** The password is accepted and not used. */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        try {
            return wrap(delegate.getWritableDatabase());
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }

    /** The password is accepted and not used. */
    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        try {
            return wrap(delegate.getReadableDatabase());
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }

    public synchronized void close() {
        delegate.close();
        wrapped = null;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (wrapped == null || wrapped.db != db) {
            wrapped = new SQLiteDatabase(db);
        }
        return wrapped;
    }

    private final class Delegate extends android.database.sqlite.SQLiteOpenHelper {

        Delegate(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
            SQLiteOpenHelper.this.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
        }
    }
}
