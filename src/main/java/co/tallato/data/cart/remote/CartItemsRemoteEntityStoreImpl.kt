package co.tallato.data.cart.remote

/**
 * Implementation of [CartItemsRemoteEntityStore].
 */
class CartItemsRemoteEntityStoreImpl : CartItemsRemoteEntityStore
