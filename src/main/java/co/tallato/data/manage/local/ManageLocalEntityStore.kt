package co.tallato.data.manage.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the manage repository; the cards themselves are cached by the fare medium store.
 */
interface ManageLocalEntityStore : LocalEntityStore
