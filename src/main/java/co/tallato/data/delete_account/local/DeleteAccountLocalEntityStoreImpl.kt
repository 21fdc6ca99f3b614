package co.tallato.data.delete_account.local

/**
 * Implementation of [DeleteAccountLocalEntityStore].
 */
class DeleteAccountLocalEntityStoreImpl : DeleteAccountLocalEntityStore
