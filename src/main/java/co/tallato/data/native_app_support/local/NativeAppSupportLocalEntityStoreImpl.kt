package co.tallato.data.native_app_support.local

/**
 * Implementation of [NativeAppSupportLocalEntityStore].
 */
class NativeAppSupportLocalEntityStoreImpl : NativeAppSupportLocalEntityStore
