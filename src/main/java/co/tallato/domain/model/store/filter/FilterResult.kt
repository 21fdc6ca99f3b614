/*
 * Describes a store filter with its values and the filters applied to it; Gson reads it and it is
 * parcelled by hand. The strings go first, then the values list framed by a presence flag and a
 * count, then the applied filters through writeList. createFromParcel reads them back in the same
 * order.
 */
package co.tallato.domain.model.store.filter

import android.os.Parcel
import android.os.Parcelable
import co.tallato.sdk.post_body.AppliedFilter
import com.google.gson.annotations.SerializedName

/**
 * A store filter (e.g. a category or a dropdown), its values and the values applied to it.
 */
data class FilterResult(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("name") val name: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("type") val type: String,
    @SerializedName("filter_type") val filterType: String? = null,
    @SerializedName("placeholder_text") val placeholderText: String? = null,
    @SerializedName("values") val values: List<Value>? = null,
    @SerializedName("applied_filters") var appliedFilters: List<AppliedFilter>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(type)
        parcel.writeString(filterType)
        parcel.writeString(placeholderText)
        // A null list writes only 0. A non-null list writes 1, its size and then each Value, so
        // two values give [1, 2, value, value].
        values?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // Applied filters carry their class, so readList can rebuild them.
        parcel.writeList(appliedFilters)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterResult> {
        /**
         * The four required strings fall back to an empty string if they are read as null.
         * readArrayList returns an untyped list, which is why the cast to List<AppliedFilter>? is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FilterResult = FilterResult(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { Value.CREATOR.createFromParcel(parcel) },
            parcel.readArrayList(AppliedFilter::class.java.classLoader) as List<AppliedFilter>?
        )

        override fun newArray(size: Int): Array<FilterResult?> = arrayOfNulls(size)
    }
}
