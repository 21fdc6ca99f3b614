/*
 * Wraps the autoload the server created so it can be passed through a Parcel by hand-written code.
 */
package co.tallato.domain.model.autoload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a new autoload: the autoload it created.
 */
data class PostAutoload(
    @SerializedName("autoload") val autoload: Autoload? = null
) : Parcelable {

    /**
     * Writes a 1 or 0 flag first to mark whether an autoload follows. createFromParcel reads that
     * flag before anything else, so both sides must keep this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        autoload?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads the flag, then builds the Autoload with its own createFromParcel only when the flag is
     * not 0.
     */
    companion object CREATOR : Parcelable.Creator<PostAutoload> {
        override fun createFromParcel(parcel: Parcel): PostAutoload =
            PostAutoload(if (parcel.readInt() == 0) null else Autoload.createFromParcel(parcel))

        override fun newArray(size: Int): Array<PostAutoload?> = arrayOfNulls(size)
    }
}
