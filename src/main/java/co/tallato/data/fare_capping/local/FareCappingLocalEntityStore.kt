package co.tallato.data.fare_capping.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the fare capping repository; fare caps are always read from the server.
 */
interface FareCappingLocalEntityStore : LocalEntityStore
