package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents a JavaScript library available within the application.
 *
 * @property uuid Library identifier
 * @property filename Library filename
 * @property url Library URL
 * @property source Library source JavaScript code
 */
data class JavascriptLibrary(
        @SerializedName("uuid")
        var uuid: String = "",
        @SerializedName("filename")
        var filename: String = "",
        @SerializedName("url")
        var url: String = "",
        @SerializedName("source")
        var source: String = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<JavascriptLibrary> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads must follow the order writeToParcel writes: uuid, filename, url, source.
                JavascriptLibrary(readString()!!, readString()!!, readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<JavascriptLibrary?> = arrayOfNulls(size)
        }

    }

    /**
     * 0 means no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this field order must also be made in CREATOR.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(uuid)
            writeString(filename)
            writeString(url)
            writeString(source)
        }
    }
}
