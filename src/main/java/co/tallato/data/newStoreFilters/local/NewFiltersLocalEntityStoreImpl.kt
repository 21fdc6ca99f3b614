package co.tallato.data.newStoreFilters.local

/**
 * Implementation of [NewFiltersLocalEntityStore].
 */
class NewFiltersLocalEntityStoreImpl : NewFiltersLocalEntityStore
