package co.tallato.data.product.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the product repository; products and orders are always read from the server.
 */
interface ProductsLocalEntityStore : LocalEntityStore
