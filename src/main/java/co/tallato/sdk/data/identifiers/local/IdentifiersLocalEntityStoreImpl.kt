package co.tallato.sdk.data.identifiers.local

import android.content.Context
import co.tallato.sdk.data.data_store.local.LocalEntityStoreImpl

/**
 * The identifiers are never wiped: the installation id must outlive logouts.
 */
class IdentifiersLocalEntityStoreImpl(private val dao: IdentifiersDaoImpl,
                                      appContext: Context) : LocalEntityStoreImpl(appContext), IdentifiersLocalEntityStore {
    override fun deleteAll() {}

    override fun getAttribute(attributeKey: String): String? {
        return dao.getAttribute(attributeKey)
    }
}
