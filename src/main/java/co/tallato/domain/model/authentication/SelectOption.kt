/*
 * Models one selectable option whose items can hold further options, forming a tree, and parcels
 * it depth-first. Each option writes its three strings, a child count, and then each child in the
 * same way. The creator reads the fields back in exactly that order and recurses once per child.
 */
package co.tallato.domain.model.authentication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelectOption(
    @SerializedName("id") val id: String, 
    @SerializedName("name") var name: String, 
    var type: String,
    var items: MutableList<SelectOption>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(items.size)
        items.iterator().forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SelectOption> {
        override fun createFromParcel(parcel: Parcel): SelectOption {
            // The non-null assertions hold for data written by writeToParcel, which writes only
            // non-null properties. A null string read at this position throws.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val type = parcel.readString()!!
            val itemsSize = parcel.readInt()
            val items: MutableList<SelectOption> = ArrayList(itemsSize)
            
            for (i in 0 until itemsSize) {
                items.add(SelectOption.CREATOR.createFromParcel(parcel))
            }
            
            return SelectOption(
                id, name, type, items)
        }

        override fun newArray(size: Int): Array<SelectOption?> {
            return arrayOfNulls(size)
        }
    }
}
