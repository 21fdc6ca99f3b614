package co.tallato.data.newStoreFilters.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the store filters repository; filters are always read from the server.
 */
interface NewFiltersLocalEntityStore : LocalEntityStore
