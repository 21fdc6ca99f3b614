package co.tallato.data.discount.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the discount repository; discounts are always calculated by the server.
 */
interface DiscountLocalEntityStore : LocalEntityStore
