package co.tallato.data.authentication.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the authentication repository. The account data the app keeps on the device
 * (token, last access) lives in the SDK's user account store, so nothing is kept here.
 */
interface AuthenticationLocalEntityStore : LocalEntityStore
