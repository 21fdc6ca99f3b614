package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * The app configuration read from assets/conf.json. Every field has a default, so Gson builds it
 * through the no-argument constructor and keys missing from the file keep these values.
 */
data class Conf(
    @SerializedName("domain") var domain: Domain? = null,
    @SerializedName("organization") var organization: Organization = Organization(),
    @SerializedName("clients") var clients: Clients? = null,
    @SerializedName("configuration") var configuration: Configuration? = null
)
