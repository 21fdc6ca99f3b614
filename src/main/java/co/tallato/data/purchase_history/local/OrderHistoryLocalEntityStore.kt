package co.tallato.data.purchase_history.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the order history repository; orders are always read from the server.
 */
interface OrderHistoryLocalEntityStore : LocalEntityStore
