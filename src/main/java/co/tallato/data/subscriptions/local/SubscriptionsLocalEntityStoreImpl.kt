package co.tallato.data.subscriptions.local

/**
 * Implementation of [SubscriptionsLocalEntityStore].
 */
class SubscriptionsLocalEntityStoreImpl : SubscriptionsLocalEntityStore
