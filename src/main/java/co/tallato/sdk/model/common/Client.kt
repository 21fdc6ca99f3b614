/*
 * Carries a client's id and name, mapped from JSON keys client_id and name, and flattens them to a
 * Parcel as two strings.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Client (
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("name") val name: String
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientId)
        out.writeString(name)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<Client> {
            override fun createFromParcel(parcel: Parcel): Client {
                // Reads id then name, the order writeToParcel wrote them; a null in either slot
                // makes !! throw.
                return Client(parcel.readString()!!, parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<Client?> {
                return arrayOfNulls(size)
            }
        }
    }

}
