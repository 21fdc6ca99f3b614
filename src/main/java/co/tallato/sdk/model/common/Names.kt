/*
 * Stores a short and a long name as optional string-to-string maps, and moves them through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same sequence in the
 * same order: first the short-name block, then the long-name block. Each block holds a 0 for null.
 * Otherwise it holds a 1, the entry count, and then the key and value strings of each entry.
 * Changing the layout on one side only would shift every later read.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Holds a short and a long name, each as a map of strings.
 *
 * @property shortName Shortened version of a name
 * @property longName Longer version of a name
 */
data class Names(
        @Expose
        @SerializedName("short_name")
        var shortName: Map<String, String>? = HashMap(),
        @Expose
        @SerializedName("long_name")
        var longName: Map<String, String>? = HashMap()
 ) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Names> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Each map is preceded by a presence flag and its size
                val shortName = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    // A LinkedHashMap with room for the given count keeps the entries in the order
                    // they were written, which is the iteration order of the map that was
                    // parcelled.
                    val map = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) {
                        map.put(readString()!!, readString()!!)
                    }
                    map
                }
                // The long-name block is read only after the short-name loop has used up all of
                // its strings, matching the write order below.
                val longName = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val map = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) {
                        map.put(readString()!!, readString()!!)
                    }
                    map
                }
                Names(shortName = shortName, longName = longName)
            }

            override fun newArray(size: Int): Array<Names?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, shortName {"a" to "b"} with longName null writes int 1, int 1, "a", "b", then
     * int 0. createFromParcel reads that back as a one-entry map and null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The local copy of the mutable property lets the compiler smart-cast it to non-null in
        // the else branch.
        val shortName = shortName
        if (shortName == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(shortName.size)
            for ((key, value) in shortName) {
                writeString(key)
                writeString(value)
            }
        }
        val longName = longName
        if (longName == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(longName.size)
            for ((key, value) in longName) {
                writeString(key)
                writeString(value)
            }
        }
    }


}
