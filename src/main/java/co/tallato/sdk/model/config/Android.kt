/*
 * Gson-mapped Android config; the Kotlin constructor defaults build identifiers to an empty list.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class Android(
    @SerializedName("build_identifiers")
    val buildIdentifiers: List<BuildIdentifier> = mutableListOf()
)
