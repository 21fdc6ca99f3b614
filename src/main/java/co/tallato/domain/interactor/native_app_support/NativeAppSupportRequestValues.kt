package co.tallato.domain.interactor.native_app_support

/**
 * The values of the app-support form, by field key.
 */
class NativeAppSupportRequestValues(val params: Map<String, String>)
