package co.tallato.data.subscriptions.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the subscriptions repository; subscriptions are always read from the server.
 */
interface SubscriptionsLocalEntityStore : LocalEntityStore
