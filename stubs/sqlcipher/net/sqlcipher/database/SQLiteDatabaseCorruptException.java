/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher; its native library can't load
 * here): a replacement that hands every call on to android.database.sqlite, which Robolectric runs for real.
 * The password is accepted and not used: the database files are NOT encrypted.
 * SQLiteDatabaseCorruptException: what android.database.sqlite.SQLiteDatabaseCorruptException becomes when
 * it leaves this replacement.
 */
package net.sqlcipher.database;

public class SQLiteDatabaseCorruptException extends SQLiteException {

    public SQLiteDatabaseCorruptException(String error) {
        super(error);
    }
}
