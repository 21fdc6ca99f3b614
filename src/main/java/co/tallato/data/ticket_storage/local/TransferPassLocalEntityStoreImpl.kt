package co.tallato.data.ticket_storage.local

/**
 * Implementation of [TransferPassLocalEntityStore].
 */
class TransferPassLocalEntityStoreImpl : TransferPassLocalEntityStore
