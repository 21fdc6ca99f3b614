/*
 * Pairs a service level's event name with a nullable checked flag. Gson reads it, and it is
 * parcelled so that a missing flag stays null.
 */
package co.tallato.domain.model.init_fare_capping

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A service level of a fare cap and whether it counts (or rides free) under it.
 */
data class FareServiceLevel(
    @SerializedName("event_name") val eventName: String? = null,
    @SerializedName("checked") val checked: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventName)
        // writeValue tags the boxed Boolean, so null, true and false all come back as they were
        // written.
        parcel.writeValue(checked)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FareServiceLevel> {
        /**
         * The result of readValue is cast to Boolean?, so a null flag stays null.
         */
        override fun createFromParcel(parcel: Parcel): FareServiceLevel =
            FareServiceLevel(parcel.readString(), parcel.readValue(Boolean::class.java.classLoader) as Boolean?)

        override fun newArray(size: Int): Array<FareServiceLevel?> = arrayOfNulls(size)
    }
}
