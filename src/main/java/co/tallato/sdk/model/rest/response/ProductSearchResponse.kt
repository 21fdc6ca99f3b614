/*
 * Maps a product search response: the results list, plus applied_filters, which is nullable so
 * that a body without that key still parses.
 */
package co.tallato.sdk.model.rest.response

import co.tallato.sdk.model.product_search.entity.EntityResult
import co.tallato.sdk.post_body.AppliedFilter

import com.google.gson.annotations.SerializedName

data class ProductSearchResponse(
    @SerializedName("results")
    val results: List<EntityResult>,
    @SerializedName("applied_filters")
    val appliedFilters: List<AppliedFilter>?
)
