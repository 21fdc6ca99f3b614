package co.tallato.sdk.data.data_store.local

/**
 * Base of the DAOs: each one works on the database its open helper opens.
 */
abstract class AbstractDao<T>(protected val dbOpenHelper: DbOpenHelper) : Dao<T>
