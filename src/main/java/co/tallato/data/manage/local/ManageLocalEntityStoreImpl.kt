package co.tallato.data.manage.local

/**
 * Implementation of [ManageLocalEntityStore].
 */
class ManageLocalEntityStoreImpl : ManageLocalEntityStore
