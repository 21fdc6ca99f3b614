/*
 * Holds one scheduled update, with every value a String, that Gson fills from snake_case JSON keys
 * and that Parcelize lets travel in Android bundles.
 */
package co.tallato.sdk.model.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledUpdates(
    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("time_created")
    val timeCreated: String,

    @SerializedName("scheduled_by")
    val scheduledBy: String,

    @SerializedName("update_time")
    val updateTime: String
) : Parcelable
