package co.tallato.data.ticket_history.local

/**
 * Implementation of [TicketHistoryLocalEntityStore].
 */
class TicketHistoryLocalEntityStoreImpl : TicketHistoryLocalEntityStore
