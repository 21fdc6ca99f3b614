/*
 * A store record that Gson fills from JSON (id, hours, phones, merchant, distance, address and
 * coordinates) and that can be parcelled. writeToParcel writes the fields in declaration order and
 * hands nested objects to their own writeToParcel. createFromParcel reads them back in the same
 * order through each type's CREATOR, so any mismatch in order corrupts every field after it.
 */
package co.tallato.domain.model.incomm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Incomm(
    @SerializedName("id") @Expose val id: String,
    @SerializedName("hours") @Expose val hours: List<String>? = null,
    @SerializedName("phones") @Expose val phones: List<String>?,
    @SerializedName("merchant") @Expose val merchant: Merchant,
    @SerializedName("distance") @Expose val distance: Double?,
    @SerializedName("address") @Expose val address: Address?,
    @SerializedName("coordinates") @Expose val coordinates: Coordinates?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Incomm> = object : Parcelable.Creator<Incomm> {
            override fun createFromParcel(parcel: Parcel): Incomm =
                Incomm(
                    id = parcel.readString()!!,
                    hours = parcel.createStringArrayList(),
                    phones = parcel.createStringArrayList(),
                    merchant = Merchant.CREATOR.createFromParcel(parcel),
                    distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(
                        parcel
                    ),
                    coordinates = if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(
                        parcel
                    )
                )

            override fun newArray(size: Int): Array<Incomm?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeStringList(hours)
        out.writeStringList(phones)
        merchant.writeToParcel(out, flags)

        if (distance == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(distance)
        }

        // Nested parcelables use the same 0/1 flag as distance and then write their fields inline,
        // not through writeParcelable, so no class name is stored and the reader must call the
        // matching CREATOR.
        if (address == null) out.writeInt(0) else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }

        if (coordinates == null) out.writeInt(0) else {
            out.writeInt(1)
            coordinates.writeToParcel(out, flags)
        }
    }
}
