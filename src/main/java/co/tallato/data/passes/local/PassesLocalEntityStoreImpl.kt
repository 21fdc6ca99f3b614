package co.tallato.data.passes.local

/**
 * Implementation of [PassesLocalEntityStore].
 */
class PassesLocalEntityStoreImpl : PassesLocalEntityStore
