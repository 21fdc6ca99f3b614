/*
 * Gson model grouping the domain, organization and clients sections of a configuration.
 */
package co.tallato.data.entity.model.config

import com.google.gson.annotations.SerializedName

data class Conf(
    @SerializedName("domain")
    var domain: Domain,
    @SerializedName("organization")
    var organization: Organization,
    @SerializedName("clients")
    var clients: Clients
)
