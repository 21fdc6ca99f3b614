package co.tallato.data.authentication.local

/**
 * Implementation of [AuthenticationLocalEntityStore].
 */
class AuthenticationLocalEntityStoreImpl : AuthenticationLocalEntityStore
