package co.tallato.sdk.data.data_store.local

/**
 * Marks a data access object over an SQLCipher database whose values are of type T.
 */
interface Dao<T>
