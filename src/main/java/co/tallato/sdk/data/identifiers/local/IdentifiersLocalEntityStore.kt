/*
 * Local store contract for reading one identifier by key, possibly null.
 */
package co.tallato.sdk.data.identifiers.local

import co.tallato.sdk.data.data_store.local.LocalEntityStore

interface IdentifiersLocalEntityStore : LocalEntityStore {
    fun getAttribute(attributeKey: String): String?
}
