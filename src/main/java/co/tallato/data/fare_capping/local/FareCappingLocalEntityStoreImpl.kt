package co.tallato.data.fare_capping.local

/**
 * Implementation of [FareCappingLocalEntityStore].
 */
class FareCappingLocalEntityStoreImpl : FareCappingLocalEntityStore
