/*
 * Holds one wallet's names, type, available amount, pre-tax and post-tax balances, uuid and a flag
 * for whether money can be loaded, with Gson field names and a Parcel encoding. Each nullable
 * number or boolean is written as a presence int (0 for null, 1 for present) followed by the value
 * when present. createFromParcel reads the fields back in exactly the order writeToParcel writes
 * them.
 */
package co.tallato.sdk.model.payment_methods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A wallet payment method with its balances and load settings
 */
data class Wallet(

    @SerializedName("nick_name")
    var nickName: String? = null,

    @SerializedName("wallet_nick_name")
    var walletNickName: String? = null,

    @SerializedName("wallet_type")
    val walletType: String? = null,

    @SerializedName("available_amount")
    val availableAmount: Int = 0,

    @SerializedName("pre_tax_balance")
    var preTaxBalance: Int? = 0,

    @SerializedName("post_tax_balance")
    var postTaxBalance: Int? = 0,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("is_load_money_allowed")
    val isLoadingMoneyAllowed: Boolean? = false

) : AbstractPaymentMethod() {


    companion object CREATOR : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {

            // Arguments are evaluated left to right, so the reads follow the write order; for
            // isLoadingMoneyAllowed, the ints 1, 0 give false and a lone 0 gives null.
            return Wallet(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickName)
        parcel.writeString(walletNickName)
        parcel.writeString(walletType)
        parcel.writeInt(availableAmount)

        if (preTaxBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because preTaxBalance is a var, and Kotlin does not smart cast a
            // mutable property after a null check.
            parcel.writeInt(preTaxBalance!!)
        }

        if (postTaxBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postTaxBalance!!)
        }

        parcel.writeString(uuid)

        if (isLoadingMoneyAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean goes out as an int, and createFromParcel treats any nonzero value as
            // true.
            parcel.writeInt(if (isLoadingMoneyAllowed) 1 else 0) // Write 1 for true, 0 for false
        }

    }
}
