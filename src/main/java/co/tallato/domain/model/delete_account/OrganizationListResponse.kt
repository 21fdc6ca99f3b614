/*
 * Wraps the organizations list from a JSON response. It parcels the list as a count followed by
 * each entry, with each entry written by OrganizationDetails itself. createFromParcel reads that
 * count and calls the OrganizationDetails creator that many times, so both sides depend on the
 * same layout.
 */
package co.tallato.domain.model.delete_account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrganizationListResponse(
    @Expose @SerializedName("organizations") val organizations: ArrayList<OrganizationDetails>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first because createFromParcel uses it to know how many entries to
        // read. An empty list writes just 0.
        parcel.writeInt(organizations.size)
        for (i in organizations)
            // Calls each entry's writeToParcel directly, so only the name and uuid strings follow,
            // with no class name or flag.
            i.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrganizationListResponse> {
        override fun createFromParcel(parcel: Parcel): OrganizationListResponse {
            // Size followed by the entries, written without per-entry markers
            val size = parcel.readInt()
            // Presizes the list to the read count. For example, a count of 3 reads three name/uuid
            // pairs in sequence.
            val organizations = ArrayList<OrganizationDetails>(size)
            for (i in 0 until size)
                organizations.add(OrganizationDetails.CREATOR.createFromParcel(parcel))
            return OrganizationListResponse(organizations)
        }

        override fun newArray(size: Int): Array<OrganizationListResponse?> {
            return arrayOfNulls(size)
        }
    }

}
