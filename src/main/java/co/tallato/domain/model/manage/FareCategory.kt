/*
 * Describes a fare category by id, name and an optional default flag. The field fareMediaId holds
 * the JSON fare_category_id.
 */
package co.tallato.domain.model.manage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A fare category (rider type) a fare medium can be made for.
 */
data class FareCategory(
    @SerializedName("fare_category_id") val fareMediaId: String,
    @SerializedName("fare_category_name") val fareCategoryName: String,
    @SerializedName("is_default") var isDefault: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fareMediaId)
        parcel.writeString(fareCategoryName)
        // writeValue keeps a null isDefault distinct from false.
        parcel.writeValue(isDefault)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FareCategory> {
        /**
         * Both strings are non-null properties, so a null read back becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): FareCategory = FareCategory(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<FareCategory?> = arrayOfNulls(size)
    }
}
