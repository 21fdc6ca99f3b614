/*
 * Holds the uuid and name of a photo's reviewer. Gson fills it through the serialized names, and
 * the Parcelable methods write and read both fields by hand so it can pass between Android
 * components.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Who reviewed a user photo.
 */
data class Reviewer(
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reviewer> = object : Parcelable.Creator<Reviewer> {
            // Reads uuid and then name, the same order writeToParcel writes them, so the two
            // methods must change together; either value may be null.
            override fun createFromParcel(source: Parcel) = Reviewer(source.readString(), source.readString())

            override fun newArray(size: Int): Array<Reviewer?> = arrayOfNulls(size)
        }
    }
}
