/*
 * Holds a retailer chain's name and icon URL. Gson fills it, and it is passed between Android
 * components as a Parcelable made of two nullable strings.
 */
package co.tallato.domain.model.incomm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The chain a cash-payment retailer belongs to.
 */
data class Merchant(
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("icon_url") @Expose val iconUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Merchant> {
        /**
         * Reads name and then iconUrl, the order writeToParcel writes them, so a null string that
         * was written comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Merchant = Merchant(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
    }
}
