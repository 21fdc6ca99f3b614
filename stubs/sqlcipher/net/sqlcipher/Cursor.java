/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher; its native library can't load
 * here): a replacement that hands every call on to android.database.sqlite, which Robolectric runs for real.
 * The password is accepted and not used: the database files are NOT encrypted.
 * Cursor: the android.database.Cursor that this replacement's queries return.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
