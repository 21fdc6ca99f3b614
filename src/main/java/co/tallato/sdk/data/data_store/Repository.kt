package co.tallato.sdk.data.data_store

/**
 * Marks the SDK's repositories (identifiers, user account).
 */
interface Repository
