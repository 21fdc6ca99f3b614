/*
 * Answers identifier lookups by passing the key straight to the local store and returning its
 * value, or null, unchanged.
 */
package co.tallato.sdk.data.identifiers

import co.tallato.sdk.data.identifiers.local.IdentifiersLocalEntityStoreImpl

class IdentifiersRepositoryImpl(
    private val localEntityStore: IdentifiersLocalEntityStoreImpl
) : IdentifiersRepository {

    override fun getAttribute(attributeKey: String): String? {
        return localEntityStore.getAttribute(attributeKey)
    }
}
