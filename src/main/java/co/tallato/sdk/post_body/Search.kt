/*
 * Holds a list of uuid strings, starting empty, for Gson serialization.
 */
package co.tallato.sdk.post_body

import com.google.gson.annotations.SerializedName

data class Search(@SerializedName("uuid") var uuid: MutableList<String> = ArrayList())
