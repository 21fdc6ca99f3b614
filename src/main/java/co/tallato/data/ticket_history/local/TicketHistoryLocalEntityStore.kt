package co.tallato.data.ticket_history.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the ticket history repository; past passes are always read from the server.
 */
interface TicketHistoryLocalEntityStore : LocalEntityStore
