/*
 * Pairs a uuid string with its value string, read by Gson and passed through Parcels.
 */
package co.tallato.sdk.model.product_search.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Value(
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("value")
        val value: String
) : Parcelable
