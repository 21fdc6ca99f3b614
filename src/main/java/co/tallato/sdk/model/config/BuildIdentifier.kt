package co.tallato.sdk.model.config

/**
 * An entry of android.build_identifiers; no reader looks inside it.
 */
class BuildIdentifier
