package co.tallato.data.product.local

/**
 * Implementation of [ProductsLocalEntityStore].
 */
class ProductsLocalStoreImpl : ProductsLocalEntityStore
