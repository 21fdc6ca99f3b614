/*
 * Wraps one row description; it is null when single_item_row_type is absent.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class PassViewRowConfiguration(
    @SerializedName("single_item_row_type") var singleItemRowType: RowType? = null
)
