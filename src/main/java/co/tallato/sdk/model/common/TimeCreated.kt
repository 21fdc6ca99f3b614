/*
 * Wraps one string that Gson reads from the JSON key "S"; Parcelize makes it Parcelable.
 */
package co.tallato.sdk.model.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeCreated(
    @SerializedName("S")
    val s: String
) : Parcelable
