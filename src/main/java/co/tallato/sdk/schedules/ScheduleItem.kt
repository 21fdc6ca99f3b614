/*
 * Name and key pair that Gson reads from same-named JSON fields and that can be passed as a
 * Parcelable.
 */
package co.tallato.sdk.schedules

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("key")
    val key: String

) : Parcelable
