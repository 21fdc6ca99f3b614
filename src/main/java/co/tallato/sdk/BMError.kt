/*
 * Holds one error's numeric code and optional message, mapped from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BMError(
        @SerializedName("code")
        var code: Int = 0,

        @SerializedName("message")
        var message: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<BMError> {
        /**
         * Reads the fields in the order writeToParcel wrote them, code first and then message.
         */
        override fun createFromParcel(parcel: Parcel) =
                BMError(
                        parcel.readInt(),
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<BMError?> {
            return arrayOfNulls(size)
        }
    }
}
