/*
 * Holds a fare medium's card number and nickname for a receipt, mapped by Gson and parcelled as
 * two nullable strings.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FareMediumReceipt(
        @Expose
        @SerializedName("card_number") var cardNumber: String?,
        @Expose
        @SerializedName("nick_name") var nickName: String?) :
        Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        out.writeString(nickName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FareMediumReceipt> {
            override fun createFromParcel(parcel: Parcel): FareMediumReceipt {
                // Reads card number then nickname, matching writeToParcel; nulls pass through
                // unchanged.
                return FareMediumReceipt(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<FareMediumReceipt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
