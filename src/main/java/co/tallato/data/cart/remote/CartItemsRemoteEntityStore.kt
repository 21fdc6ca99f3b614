package co.tallato.data.cart.remote

import co.tallato.data.data_store.remote.RemoteEntityStore

/**
 * Remote side of the cart repository. The cart is kept on the device only; the server sees its
 * items when the order is created.
 */
interface CartItemsRemoteEntityStore : RemoteEntityStore
