/*
 * Holds a new card with its billing details, keyed for the platform by SerializedName. Across a
 * Parcel it travels as one JSON string: writeToParcel serializes it with Gson and CREATOR parses
 * it back. Every non-null field, the card number and security code included, is therefore in that
 * text.
 */
package co.tallato.sdk.post_body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A new card as sent to the platform to store it, with the billing details.
 */
data class PostCard(
    @SerializedName("number") val number: String? = null,
    @SerializedName("expiration_month") val expirationMonth: String? = null,
    @SerializedName("expiration_year") val expirationYear: String? = null,
    @SerializedName("cvv") val cvv: String? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("is_commuter_benefits") val isCommuterBenefits: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Gson drops fields left null from the JSON, and they read back as null.
        // isCommuterBenefits is a primitive, so it is always written and false survives the trip.
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCard> = object : Parcelable.Creator<PostCard> {
            // Gson fills the fields by their SerializedName keys.
            override fun createFromParcel(source: Parcel): PostCard = Gson().fromJson(source.readString(), PostCard::class.java)

            override fun newArray(size: Int): Array<PostCard?> = arrayOfNulls(size)
        }
    }
}
