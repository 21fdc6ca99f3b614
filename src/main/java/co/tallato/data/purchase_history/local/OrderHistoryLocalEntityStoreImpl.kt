package co.tallato.data.purchase_history.local

/**
 * Implementation of [OrderHistoryLocalEntityStore].
 */
class OrderHistoryLocalEntityStoreImpl : OrderHistoryLocalEntityStore
