/*
 * Wraps an optional Autoload from the JSON autoload key and parcels it by handing off to
 * Autoload's own parcel code.
 */
package co.tallato.domain.model.autoload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FareMediumAutoload(
        @SerializedName("autoload")
        val autoload: Autoload?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FareMediumAutoload> {
        override fun createFromParcel(parcel: Parcel): FareMediumAutoload {
            return FareMediumAutoload(
                    if (parcel.readInt() == 0) null else Autoload.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FareMediumAutoload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing autoload; a 1 is followed by Autoload's fields, which
        // createFromParcel reads back through Autoload.createFromParcel in the same order.
        if(autoload == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            autoload.writeToParcel(parcel, flags)
        }
    }
}
