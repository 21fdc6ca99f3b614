package co.tallato.sdk.data.data_store.local;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * An SQLCipher open helper that keeps the database it last opened. Subclasses open it with their
 * own key (getSafeDb), and open(..) asks them for it through onOpenRequested.
 */
public abstract class DbOpenHelper extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens the database with the given key; a file that the key cannot open is recreated.
     */
    public abstract SQLiteDatabase getSafeDb(boolean writableDB, String key);

    public abstract void onOpenRequested(boolean isWritableDb);

    public void open(boolean isWritableDb) {
        onOpenRequested(isWritableDb);
    }

    /**
     * Closes the open database; the next open(..) opens it again.
     */
    @Override
    public synchronized void close() {
        super.close();
        db = null;
    }
}
