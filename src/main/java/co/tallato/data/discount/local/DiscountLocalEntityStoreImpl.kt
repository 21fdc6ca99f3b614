package co.tallato.data.discount.local

/**
 * Implementation of [DiscountLocalEntityStore].
 */
class DiscountLocalEntityStoreImpl : DiscountLocalEntityStore
