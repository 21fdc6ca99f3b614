/*
 * Holds one user record that Gson fills from JSON keys given by each SerializedName and that
 * Android can pass between components as a Parcelable. writeToParcel flattens every field into a
 * Parcel in a fixed order, and CREATOR.createFromParcel reads them back in that same order to
 * rebuild the object. Any field added, removed or reordered must change both methods together, or
 * every later value is read from the wrong position.
 */
package co.tallato.sdk.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * mfaEnrollmentStatus and locale carry no Expose or SerializedName, so a Gson built to require
 * Expose skips them and they travel only through the parcel.
 */
data class User(
    @Expose @SerializedName("uuid") var uuid: String?,
    @Expose @SerializedName("username") var username: String?,
    @Expose @SerializedName("email") var email: String?,
    @Expose @SerializedName("full_name") var fullName: String?,
    @Expose @SerializedName("last_login_time") var lastLoginTime: String?,
    @Expose @SerializedName("mobile") var mobile: String?,
    @Expose @SerializedName("total_logins") var totalLogins: Int,
    @Expose @SerializedName("timezone") var timezone: String?,
    @Expose @SerializedName("url") var url: String?,
    @Expose @SerializedName("class_type") var classType: String?,
    @Expose @SerializedName("status") var status: String?,
    @Expose @SerializedName("type") var type: String?,
    @Expose @SerializedName("time_created") var timeCreated: String?,
    @Expose @SerializedName("time_modified") var timeModified: String?,
    @Expose @SerializedName("first_name") var firstName: String?,
    @Expose @SerializedName("last_name") var lastName: String?,
    @Expose @SerializedName("addresses") var addresses: List<Address>? = ArrayList(),
    @Expose @SerializedName("email_confirmed") var isEmailVerified: Boolean? = false,
    var mfaEnrollmentStatus: Int,
    var locale: String?,
    @Expose @SerializedName("company_name") var companyName: String?
) :
    Parcelable {

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings go through writeString, which records null itself, while nullable list and
     * Boolean fields need the explicit flags below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(username)
        out.writeString(email)
        out.writeString(fullName)
        out.writeString(lastLoginTime)
        out.writeString(mobile)
        out.writeInt(totalLogins)
        out.writeString(timezone)
        out.writeString(url)
        out.writeString(classType)
        out.writeString(status)
        out.writeString(type)
        out.writeString(timeCreated)
        out.writeString(timeModified)
        out.writeString(firstName)
        out.writeString(lastName)
        // The list is written as a presence flag, then its size, then each Address; null writes
        // only 0, while two addresses write 1, 2 and then two Address payloads.
        if (addresses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(addresses!!.size)
            for (i in addresses!!.indices) {
                // Each Address writes its own fields here and is read back by Address.CREATOR, so
                // this layout depends on those two staying in step.
                addresses!![i].writeToParcel(out, flags)
            }
        }
        // A nullable Boolean takes two ints: null writes 0, true writes 1 then 1, false writes 1
        // then 0.
        if (isEmailVerified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isEmailVerified!!) 1 else 0)
        }

        out.writeInt(mfaEnrollmentStatus)
        out.writeString(locale)
        out.writeString(companyName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // Each read must mirror the write order in writeToParcel exactly.
                val uuidStr = parcel.readString()
                val usernameStr = parcel.readString()
                val emailStr = parcel.readString()
                // Despite its name, this holds the full_name value and is passed as fullName.
                val emailFullName = parcel.readString()
                val lastLoginTimeStr = parcel.readString()
                val mobileStr = parcel.readString()
                val totalLoginsInt = parcel.readInt()
                val timezoneStr = parcel.readString()
                val urlStr = parcel.readString()
                val classTypeStr = parcel.readString()
                val statusStr = parcel.readString()
                val typeStr = parcel.readString()
                val timeCreatedStr = parcel.readString()
                val timeModifiedStr = parcel.readString()
                val firstNameStr = parcel.readString()
                val lastNameStr = parcel.readString()
                var addresses: MutableList<Address>? = null
                // A zero flag leaves addresses null instead of the empty default, so a null list
                // round-trips as null.
                if (parcel.readInt() != 0) {
                    val len = parcel.readInt()
                    // The list is pre-sized to the count written by writeToParcel; the loop then
                    // reads exactly that many Address entries.
                    addresses = ArrayList(len)
                    for (i in 0 until len) {
                        addresses.add(Address.CREATOR.createFromParcel(parcel))
                    }
                }
                var isEmailVerifiedBool: Boolean? = null
                // The second int is read only when the flag is set, matching how null was written.
                if (parcel.readInt() != 0) {
                    isEmailVerifiedBool = parcel.readInt() != 0
                }
                val mfaEnrollmentStatusInt = parcel.readInt()
                val locale = parcel.readString()
                val companyName = parcel.readString()

                return User(
                    uuidStr,
                    usernameStr,
                    emailStr,
                    emailFullName,
                    lastLoginTimeStr,
                    mobileStr,
                    totalLoginsInt,
                    timezoneStr,
                    urlStr,
                    classTypeStr,
                    statusStr,
                    typeStr,
                    timeCreatedStr,
                    timeModifiedStr,
                    firstNameStr,
                    lastNameStr,
                    addresses,
                    isEmailVerifiedBool,
                    mfaEnrollmentStatusInt,
                    locale,
                    companyName
                )
            }

            // Gives the platform a typed array of the requested size, all entries null, for
            // parcels holding several users.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
