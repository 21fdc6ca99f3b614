/*
 * Wraps the Gson-mapped success flag from an autoload deletion and parcels it as one int.
 */
package co.tallato.domain.model.autoload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DeleteAutoload(@SerializedName("success") var isAutoloadDeleted: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DeleteAutoload> {
        override fun createFromParcel(parcel: Parcel): DeleteAutoload {
            return DeleteAutoload(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DeleteAutoload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is stored as 1 and false as 0; createFromParcel treats any nonzero int as true, so
        // the value survives the round trip.
        parcel.writeInt(if(isAutoloadDeleted) 1 else 0)
    }

}
