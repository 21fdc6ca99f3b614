/*
 * Groups four color values, each kept as a plain string, that Gson fills from snake_case JSON
 * keys.
 */
package co.tallato.sdk.model.product_search.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Properties(
        @SerializedName("background_color")
        val backgroundColor: String,
        @SerializedName("primary_text_color")
        val primaryTextColor: String,
        @SerializedName("accent_color")
        val accentColor: String,
        @SerializedName("secondary_text_color")
        val secondaryTextColor: String
) : Parcelable
