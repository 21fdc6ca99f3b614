package co.tallato.sdk.data.identifiers

import co.tallato.sdk.data.data_store.Repository

/**
 * Device-bound identifiers, such as the installation id "aii".
 */
interface IdentifiersRepository : Repository {
    fun getAttribute(attributeKey: String): String?
}
