/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher; its native library can't load
 * here): a replacement that hands every call on to android.database.sqlite, which Robolectric runs for real.
 * The password is accepted and not used: the database files are NOT encrypted.
 * MatrixCursor: android.database.MatrixCursor as a net.sqlcipher.Cursor.
 */
package net.sqlcipher;

public class MatrixCursor extends android.database.MatrixCursor implements Cursor {

    public MatrixCursor(String[] columnNames) {
        super(columnNames);
    }
}
