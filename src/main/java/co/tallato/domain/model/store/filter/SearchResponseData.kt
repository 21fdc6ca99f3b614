/*
 * Wraps the list that Gson reads from the JSON results array.
 */
package co.tallato.domain.model.store.filter

import com.google.gson.annotations.SerializedName

data class SearchResponseData(
        @SerializedName("results") val filterResults: List<FilterResult>
)
