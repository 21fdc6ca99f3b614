/*
 * Holds app and device details for JSON, such as app version, device model, OS name and version,
 * device token and device time. clientId and oauthToken are marked @Transient, which makes their
 * Java fields transient, and Gson skips transient fields by default. Those two values therefore
 * stay out of the JSON body but are still carried through a Parcel. The Parcel layout is ten
 * strings in constructor order.
 */
package co.tallato.sdk.post_body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PutDeviceAppInstallations(
    @SerializedName("app_version") var appVersion: String,
    @SerializedName("aii") var aii: String,
    @SerializedName("osi") var osi: String,
    @SerializedName("device_model") var deviceModel: String,
    @SerializedName("device_os") var deviceOs: String,
    @SerializedName("device_os_version") var deviceOsVersion: String,
    @SerializedName("device_token") var deviceToken: String,
    @SerializedName("device_time") var deviceTime: String,
    @Transient @SerializedName("client_id") var clientId: String,
    @Transient @SerializedName("oauth_token") var oauthToken: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appVersion)
        dest.writeString(aii)
        dest.writeString(osi)
        dest.writeString(deviceModel)
        dest.writeString(deviceOs)
        dest.writeString(deviceOsVersion)
        dest.writeString(deviceToken)
        dest.writeString(deviceTime)
        // clientId and oauthToken are written even though Gson skips them, so they survive a
        // Parcel round trip.
        dest.writeString(clientId)
        dest.writeString(oauthToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PutDeviceAppInstallations> =
            object : Parcelable.Creator<PutDeviceAppInstallations> {
                override fun createFromParcel(source: Parcel): PutDeviceAppInstallations {
                    // Arguments are read by position in the exact order writeToParcel wrote them.
                    // All ten are strings, so a reorder silently swaps values instead of failing.
                    // Each !! throws if a null string is read.
                    return PutDeviceAppInstallations(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PutDeviceAppInstallations?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
