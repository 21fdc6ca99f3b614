/*
 * A name and value pair that Gson reads and that is written to a Parcel by hand.
 */
package co.tallato.domain.model.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Option(
    @Expose @SerializedName("name") var name: String?,
    @Expose @SerializedName("value") var value: String?

) : Parcelable {
    /**
     * Both reads may return null, which the nullable fields accept. The read order must stay the
     * same as the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
