/*
 * Holds one organization's name and uuid, read from JSON by Gson under the serialized names and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order.
 */
package co.tallato.domain.model.delete_account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrganizationDetails(
        @Expose
        @SerializedName("name")
        val name:String,
        @Expose
        @SerializedName("uuid")
        val uuid: String): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrganizationDetails> {
        override fun createFromParcel(parcel: Parcel): OrganizationDetails {
            // Reads the fields back in write order, name then uuid. The non-null assertions throw
            // if either string was written as null.
            return OrganizationDetails(parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrganizationDetails?> {
            return arrayOfNulls(size)
        }
    }

}
