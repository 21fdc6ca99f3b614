package co.tallato.sdk.model.config

/**
 * purchase_options.google_pay_configuration; the gateway and merchant come from remote config
 * (RemoteConfigHelper), so no reader looks inside it.
 */
class GooglePayConfiguration
