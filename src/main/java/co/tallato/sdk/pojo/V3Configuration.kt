package co.tallato.sdk.pojo

/**
 * The ticket display settings of the optional asset v3config.conf. The display reads its
 * settings from the conf's native_v3_configuration, so nothing reads inside this one.
 */
class V3Configuration
