/*
 * Holds one security question as id, question text and answer, and flattens it to an Android
 * Parcel and back. Equality and hashing rest on the id alone, so entries that share an id compare
 * equal even when their text differs.
 */
package co.tallato.sdk.model.securityquestions

import android.os.Parcel
import android.os.Parcelable

data class SecurityQuestionInfo(
    val id: Int,
    var question: String = "",
    var answer: String = ""
) : Parcelable {

    // Two questions count as equal when their ids (hash codes) match.
    override fun equals(other: Any?): Boolean {
        return (other != null && other.hashCode() == hashCode())
    }

    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(question)
        out.writeString(answer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityQuestionInfo> = object : Parcelable.Creator<SecurityQuestionInfo> {
            override fun createFromParcel(source: Parcel): SecurityQuestionInfo {
                // Reads follow writeToParcel's order of id, question, answer; the !! makes a null
                // string in the parcel throw instead of yielding the empty default.
                return SecurityQuestionInfo(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SecurityQuestionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
