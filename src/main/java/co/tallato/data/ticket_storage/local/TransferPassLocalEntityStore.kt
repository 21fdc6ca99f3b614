package co.tallato.data.ticket_storage.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the ticket storage repository; where passes are kept is decided by the server and the SDK.
 */
interface TransferPassLocalEntityStore : LocalEntityStore
