package co.tallato.data.agency.local

/**
 * Implementation of [AgencyLocalEntityStore].
 */
class AgencyLocalEntityStoreImpl : AgencyLocalEntityStore
