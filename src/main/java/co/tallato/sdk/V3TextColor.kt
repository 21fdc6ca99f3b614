/*
 * Holds three color strings for the header, center and footer, and makes them Parcelable so they
 * can be passed between Android components. writeToParcel and createFromParcel must use the same
 * field order, and a null read back from the parcel throws.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable

data class V3TextColor(var header: String, var center: String, var footer: String) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.header);
        dest.writeString(this.center);
        dest.writeString(this.footer);
    }

    companion object CREATOR : Parcelable.Creator<V3TextColor> {
        override fun createFromParcel(parcel: Parcel): V3TextColor {
            return V3TextColor(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!);
        }

        override fun newArray(size: Int): Array<V3TextColor?> {
            return arrayOfNulls(size);
        }
    }
}
