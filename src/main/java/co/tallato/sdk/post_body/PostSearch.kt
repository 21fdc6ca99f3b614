package co.tallato.sdk.post_body

import com.google.gson.annotations.SerializedName

/**
 * A store search (type "PRODUCTS" or "FILTER") with the chosen filters, the order, an optional
 * text, the products asked for by uuid, the rider's fare medium and the next page's key.
 */
data class PostSearch(
    @SerializedName("type") val type: String,
    @SerializedName("applied_filters") val appliedFilters: List<AppliedFilter>,
    @SerializedName("sorts") val sorts: List<Sort>,
    @SerializedName("search_text") val searchText: String? = null,
    @SerializedName("search") val search: Search? = null,
    @SerializedName("fare_media_uuid") val fareMediaUuid: String? = null,
    @SerializedName("next_page_key") val nextPageKey: String? = null
)
