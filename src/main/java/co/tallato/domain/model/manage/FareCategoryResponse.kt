package co.tallato.domain.model.manage

import com.google.gson.annotations.SerializedName

/**
 * Wraps the JSON "farecategories" array, which is an empty list by default.
 */
data class FareCategoryResponse(
    @SerializedName("farecategories") val fareCategories: List<FareCategory> = emptyList()
)
