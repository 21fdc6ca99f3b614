/*
 * Fare record mapped from JSON by Gson, holding three string header fields and a list of Data
 * entries. It is also Parcelable, so it can be passed between Android components. writeToParcel
 * and createFromParcel must keep the same order: the three strings, then the list size, then each
 * entry, which Data writes and reads back through its own writeToParcel and CREATOR.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FareData(
    @SerializedName("record_id") var recordId: String?,
    @SerializedName("record_version") var recordVersion: String?,
    @SerializedName("record_length") var recordLength: String?,
    @SerializedName("data") var dataList: List<Data> = ArrayList()
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(recordVersion)
        parcel.writeString(recordLength)
        // The count is written first so the reader knows how many entries follow; for example, two
        // entries write 2 and then two Data blocks.
        parcel.writeInt(dataList.size)
        dataList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FareData> {
        override fun createFromParcel(parcel: Parcel): FareData {
            val recordId = parcel.readString()
            val recordVersion = parcel.readString()
            val recordLength = parcel.readString()
            val listSize = parcel.readInt()
            // 1..listSize runs listSize times, and a size of 0 gives an empty range and an empty
            // list.
            val dataList = ArrayList<Data>(listSize).apply {
                (1..listSize).forEach { _ ->
                    add(Data.CREATOR.createFromParcel(parcel))
                }
            }

            return FareData(recordId, recordVersion, recordLength, dataList)
        }

        override fun newArray(size: Int): Array<FareData?> {
            return arrayOfNulls(size)
        }
    }
}
