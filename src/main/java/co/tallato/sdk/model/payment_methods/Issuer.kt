package co.tallato.sdk.model.payment_methods

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An issuer, identified by its id and name.
 */
@Parcelize
data class Issuer(
        @SerializedName("issuer_id") val issuerId: String,
        @SerializedName("name") val name: String
) : Parcelable
