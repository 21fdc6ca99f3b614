/*
 * Describes a card linked to the account by uuid, nickname and printed number, all nullable. Gson
 * fills it, and it is parcelled as three strings.
 */
package co.tallato.domain.model.manage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The card linked to the user's account.
 */
data class AddSmartCard(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("printed_card_number") val printedCardNumber: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(nickname)
        parcel.writeString(printedCardNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddSmartCard> {
        /**
         * Reads uuid, nickname and printedCardNumber in the order writeToParcel wrote them;
         * reordering either side would swap the values.
         */
        override fun createFromParcel(parcel: Parcel): AddSmartCard =
            AddSmartCard(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<AddSmartCard?> = arrayOfNulls(size)
    }
}
