package co.tallato.data.credit_pass.local

/**
 * Implementation of [CreditPassLocalEntityStore].
 */
class CreditPassLocalEntityStoreImpl : CreditPassLocalEntityStore
