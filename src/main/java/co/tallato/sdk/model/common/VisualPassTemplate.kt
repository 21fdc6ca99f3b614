/*
 * Holds a pass template that Gson fills from JSON and that can be passed around on Android as a
 * Parcelable. writeToParcel and CREATOR must keep the same order: five strings, a flag stored as
 * an int, then a count followed by each library in turn.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VisualPassTemplate(
  @SerializedName("uuid") val uuid: String,
  @SerializedName("title") val title: String,
  @SerializedName("description") val description: String,
  @SerializedName("html_source") val htmlSource: String,
  @SerializedName("version") val version: String,
  @SerializedName("preactivation_required") val preactivationRequired: Boolean,
  @SerializedName("js_libraries") val jsLibraries: List<JavascriptLibrary> = mutableListOf()
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(uuid)
    writeString(title)
    writeString(description)
    writeString(htmlSource)
    writeString(version)
    // Stored as 1 or 0, and the reader treats any non-zero value as true.
    writeInt(if (preactivationRequired) 1 else 0)

    jsLibraries.run {
      // The count comes first so that createFromParcel knows how many library entries to read. An
      // empty list writes only 0.
      writeInt(size)
      forEach { it.writeToParcel(out, flags) }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VisualPassTemplate> =
      object : Parcelable.Creator<VisualPassTemplate> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
          // Each readString()!! throws if that string was written as null.
          VisualPassTemplate(readString()!!,
            readString()!!,
            readString()!!,
            readString()!!,
            readString()!!,
            readInt() != 0,
            ArrayList<JavascriptLibrary>().apply {
              repeat(readInt()) { add(JavascriptLibrary.CREATOR.createFromParcel(parcel)) }
            }
          )
        }

        override fun newArray(size: Int) = arrayOfNulls<VisualPassTemplate>(size)
      }
  }
}
