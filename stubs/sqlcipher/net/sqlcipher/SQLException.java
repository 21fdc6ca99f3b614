/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher; its native library can't load
 * here): a replacement that hands every call on to android.database.sqlite, which Robolectric runs for real.
 * The password is accepted and not used: the database files are NOT encrypted.
 * SQLException: what android.database.SQLException becomes when it leaves this replacement.
 */
package net.sqlcipher;

public class SQLException extends RuntimeException {

    public SQLException(String error) {
        super(error);
    }
}
