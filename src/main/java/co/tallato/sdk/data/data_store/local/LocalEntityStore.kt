package co.tallato.sdk.data.data_store.local

/**
 * Marks a store that keeps a repository's data on the device.
 */
interface LocalEntityStore
