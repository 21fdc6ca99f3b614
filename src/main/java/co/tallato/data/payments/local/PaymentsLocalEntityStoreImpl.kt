package co.tallato.data.payments.local

/**
 * Implementation of [PaymentsLocalEntityStore].
 */
class PaymentsLocalEntityStoreImpl : PaymentsLocalEntityStore
