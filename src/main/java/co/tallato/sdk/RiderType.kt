package co.tallato.sdk

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A rider category a pass is valid for (adult, senior, ...).
 */
@Parcelize
data class RiderType(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable
