/*
 * Collects BMError entries, either parsed from a JsonResponse's errors array or rebuilt from a
 * Parcel. The parcel holds a count followed by each BMError in turn, and createFromParcel uses
 * that count to know how many entries to read.
 */
package co.tallato.sdk

import android.os.Parcel
import android.os.Parcelable

import co.tallato.sdk.Api.JsonResponse

import org.json.JSONException

data class BMErrors(var errors: ArrayList<BMError> = ArrayList()): Parcelable {

    constructor(jsonResponse: JsonResponse): this() {
        val jsonArray = jsonResponse.errors
        errors = ArrayList()
        val count = jsonArray.length()
        // The count check keeps the do-while from reading index 0 of an empty array, which leaves
        // the list empty.
        if (count > 0) {
            var i = 0
            do {
                // A malformed entry is skipped; the remaining entries are still read
                try {
                    val obj = jsonArray.getJSONObject(i)
                    val code = obj.getInt("code")
                    // An entry joins the list only if both code and message parse.
                    val message = obj.getString("message")
                    errors.add(BMError(code, message))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                i++
            } while (i < count)
        }
    }

    fun add(error: BMError?) {
        // A null argument throws NullPointerException from the !! assertion.
        errors.add(error!!)
    }

    override fun toString(): String {
        var displayErrors = ""
        for (err in errors) {
            // Each message is followed by a space, so messages "a" and "b" give "a b ", and a null
            // message adds the text "null".
            displayErrors += err.message + " "
        }
        return displayErrors
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errors.size)
        for (arrivalTime in errors) {
            arrivalTime.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BMErrors> {
        override fun createFromParcel(parcel: Parcel): BMErrors {
            val size = parcel.readInt()
            val bmErrors = ArrayList<BMError>(size)

            // For size 0 the range 0..-1 is empty, so no entries are read.
            for (i in 0 .. (size - 1)) {
                bmErrors.add(BMError.CREATOR.createFromParcel(parcel))
            }

            return BMErrors(bmErrors)
        }

        override fun newArray(size: Int): Array<BMErrors?> {
            return arrayOfNulls(size)
        }
    }
}
