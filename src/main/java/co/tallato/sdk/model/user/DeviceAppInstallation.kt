/*
 * Holds an installation's uuid and its Device, mapped from JSON by Gson's serialized names and
 * passed between Android components as a Parcelable.
 */
package co.tallato.sdk.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceAppInstallation(
        @SerializedName("uuid")
        val uuid: String,

        @SerializedName("device")
        val device: Device
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeValue(device)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceAppInstallation> {
        override fun createFromParcel(parcel: Parcel): DeviceAppInstallation {
            // Reads uuid then device in the same order writeToParcel wrote them; a null uuid
            // string throws, and the device value is cast to Device.
            return DeviceAppInstallation(
                    parcel.readString()!!,
                    parcel.readValue(DeviceAppInstallation::class.java.classLoader) as Device)
        }

        override fun newArray(size: Int): Array<DeviceAppInstallation?> {
            return arrayOfNulls(size)
        }
    }

}
