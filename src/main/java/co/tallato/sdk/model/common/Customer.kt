/*
 * Models a customer with four nullable strings, filled either by Gson through the annotated keys
 * or from an org.json object, and parcelled as four strings in a fixed order that createFromParcel
 * reads back.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

data class Customer(@SerializedName("user_uuid")
                    var userUuid: String?,
                    @SerializedName("full_name")
                    var fullName: String?,
                    @SerializedName("email")
                    var email: String?,
                    @SerializedName("phone")
                    var phone: String?) : Parcelable {

    /**
     * Starts from four empty strings, then overwrites each from the JSON; optString yields an
     * empty string when a key is absent, so no field is left null here.
     */
    constructor(jsonCustomerObj: JSONObject) : this("", "", "", "") {
        userUuid = jsonCustomerObj.optString("user_uuid")
        fullName = jsonCustomerObj.optString("full_name")
        email = jsonCustomerObj.optString("email")
        phone = jsonCustomerObj.optString("phone")
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userUuid)
        out.writeString(fullName)
        out.writeString(email)
        out.writeString(phone)
    }

    companion object{
        @JvmField val CREATOR = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer {
                // Arguments follow the write order: uuid, name, email, phone.
                return Customer(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }
            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
