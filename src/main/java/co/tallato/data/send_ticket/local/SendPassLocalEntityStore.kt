package co.tallato.data.send_ticket.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the send pass repository; nothing of it is kept on the device.
 */
interface SendPassLocalEntityStore : LocalEntityStore
