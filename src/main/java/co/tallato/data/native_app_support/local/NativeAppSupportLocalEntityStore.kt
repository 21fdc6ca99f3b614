package co.tallato.data.native_app_support.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the app support repository; support requests go straight to the server.
 */
interface NativeAppSupportLocalEntityStore : LocalEntityStore
