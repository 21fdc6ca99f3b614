/*
 * Holds one language and name pair, read from JSON through Gson's SerializedName keys, and carries
 * it across Android Parcels by writing both strings and rebuilding the object from them in the
 * same order.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TranslatedProductLabelNames(

        @SerializedName("language") var language: String? = null,
        @SerializedName("name") var name: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TranslatedProductLabelNames> = object : Parcelable.Creator<TranslatedProductLabelNames> {
            // Reads must follow writeToParcel's order, language then name; either value may come
            // back null, which the nullable fields accept.
            override fun createFromParcel(source: Parcel): TranslatedProductLabelNames {
                return TranslatedProductLabelNames(
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<TranslatedProductLabelNames?> {
                return arrayOfNulls(size)
            }
        }
    }


}
