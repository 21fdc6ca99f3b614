package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * One row of a pass or fare-medium card: the item shown (e.g. "expiration", "transfer_time") and
 * the row it sits on.
 */
class RowType {
    @SerializedName("row_number")
    var rowNumber: Int = 0

    @SerializedName("item")
    var item: String? = null
}
