package co.tallato.data.delete_account.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the delete account repository; nothing of it is kept on the device.
 */
interface DeleteAccountLocalEntityStore : LocalEntityStore
