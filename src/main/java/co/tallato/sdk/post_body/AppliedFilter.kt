package co.tallato.sdk.post_body

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A store filter chosen by the rider (e.g. key "origin" with the stop's uuid and name), sent with
 * a product search and echoed on the products it found. The two-value form (key, value) is a
 * filter given by id, such as "gtfs_origin_stop_id". filterValue is the uuid of the chosen value.
 */
data class AppliedFilter(
    @SerializedName("position") var position: String? = null,
    @SerializedName("event_name") var eventName: String? = null,
    @SerializedName("search_type") var searchType: String? = null,
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("filter_uuid") var filterUuid: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("filter_name") var filterName: String? = null,
    @SerializedName("filter_value") var filterValue: String? = null
) : Parcelable {

    constructor(key: String, value: String) : this(null, null, null, null, null, key, value, null, null)

    /** The store filter screens' form: the filter's uuid first, then the chosen value's uuid and text. */
    constructor(position: String?, eventName: String?, filterUuid: String?, valueUuid: String?, value: String?,
                searchType: String?, key: String?, filterName: String?) :
            this(position, eventName, searchType, valueUuid, filterUuid, key, value, filterName, valueUuid)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppliedFilter> = object : Parcelable.Creator<AppliedFilter> {
            override fun createFromParcel(source: Parcel): AppliedFilter =
                Gson().fromJson(source.readString(), AppliedFilter::class.java)

            override fun newArray(size: Int): Array<AppliedFilter?> = arrayOfNulls(size)
        }
    }
}
