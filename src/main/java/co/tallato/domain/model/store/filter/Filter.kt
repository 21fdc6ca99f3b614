/*
 * Groups a store filter: a return value, a client id, and lists of applied filters and sort rules,
 * all named for Gson by the annotations. Its parcel is flat: _return, the applied-filter count,
 * each filter's fields, clientId, the sort count, then each sort's fields. CREATOR walks that same
 * sequence and uses each count to call the nested CREATOR that many times.
 */
package co.tallato.domain.model.store.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Filter(
        @SerializedName("return") val _return: String,
        @SerializedName("applied_filters") val appliedFilters: List<AppliedFilter> = ArrayList(),
        @SerializedName("client_id") val clientId: String,
        @SerializedName("sort") private var sort: List<Sort> = ArrayList()) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter>
                = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel): Filter {
                val _return = parcel.readString()!!
                val appliedFilterListSize = parcel.readInt()

                // The count presizes the list. For an empty list the count is 0 and the loop body
                // never runs.
                val appliedFilters = ArrayList<AppliedFilter>(appliedFilterListSize)
                for (i in 0 until appliedFilterListSize) {
                    appliedFilters.add(AppliedFilter.CREATOR.createFromParcel(parcel))
                }

                val clientId = parcel.readString()!!
                val sortListSize = parcel.readInt()

                val sort = ArrayList<Sort>(sortListSize)
                for (i in 0 until sortListSize) {
                    sort.add(Sort.CREATOR.createFromParcel(parcel))
                }
                return Filter(_return, appliedFilters, clientId, sort)
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(_return)
            // Writing the size before the elements tells the reader how many nested records
            // follow. For example, 2 filters and 1 sort give int 2, two filter blocks, a string,
            // int 1, and one sort block.
            this.writeInt(appliedFilters.size)
            appliedFilters.forEach {
                it.writeToParcel(this, flags)
            }
            this.writeString(clientId)
            this.writeInt(sort.size)
            sort.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

}
