package co.tallato.data.send_ticket.local

/**
 * Implementation of [SendPassLocalEntityStore].
 */
class SendPassLocalEntityStoreImpl : SendPassLocalEntityStore
