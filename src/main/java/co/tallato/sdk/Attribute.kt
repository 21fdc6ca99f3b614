/*
 * Parcelable key/value pair read by Gson from "key" and "value". It is written to a Parcel as two
 * strings and rebuilt by CREATOR in the same order, and either value may be null.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A key/value attribute of a pass or a pass event.
 */
data class Attribute(
    @SerializedName("key") var key: String? = null,
    @SerializedName("value") var value: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Key then value. createFromParcel reads them in this order, so swapping either side would
        // swap the fields.
        out.writeString(key)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attribute> = object : Parcelable.Creator<Attribute> {
            override fun createFromParcel(parcel: Parcel) = Attribute(parcel.readString(), parcel.readString())

            // newArray returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<Attribute?> = arrayOfNulls(size)
        }
    }
}
