package co.tallato.sdk.data.data_store.local

import android.content.Context

/**
 * Base of the device stores; each one knows how to wipe its own data.
 */
abstract class LocalEntityStoreImpl(protected val appContext: Context) : LocalEntityStore {
    abstract fun deleteAll()
}
