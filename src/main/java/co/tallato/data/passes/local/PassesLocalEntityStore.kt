package co.tallato.data.passes.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the passes repository; passes are cached by the SDK's pass cache.
 */
interface PassesLocalEntityStore : LocalEntityStore
