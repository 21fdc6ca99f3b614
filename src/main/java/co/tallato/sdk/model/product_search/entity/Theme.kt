/*
 * Pairs a nested Properties object with a top-level copy of the same four color keys from one JSON
 * object.
 */
package co.tallato.sdk.model.product_search.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Theme(
        @SerializedName("properties")
        val properties: Properties,
        @SerializedName("background_color")
        val backgroundColor: String,
        @SerializedName("primary_text_color")
        val primaryTextColor: String,
        @SerializedName("accent_color")
        val accentColor: String,
        @SerializedName("secondary_text_color")
        val secondaryTextColor: String
) : Parcelable
