/*
 * Holds one subscription record, whose JSON keys are mapped by Gson annotations, and lets it pass
 * through an Android Parcel. writeToParcel writes the fields in a fixed order. CREATOR reads them
 * back in the same order to rebuild the object. Nullable nested values are written behind an
 * integer presence flag. The nested SubscriptionTriggers and BMError values are written and read
 * by their own parcel code.
 */
package co.tallato.sdk.model.subscriptions

import android.os.Parcel
import android.os.Parcelable

import co.tallato.sdk.BMError

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Subscriptions(
        @Expose @SerializedName("pass_name") var passName : String,
        @Expose @SerializedName("subscription_uuid") var subscriptionUuid: String,
        @Expose @SerializedName("price") var price: Int,
        @Expose @SerializedName("subscription_notification_trigger") var notificationTrigger : SubscriptionTriggers?,
        @Expose @SerializedName("subscription_execution_trigger") var executionTrigger: SubscriptionTriggers?,
        @SerializedName("status") var status: String?,
        @SerializedName("errors") var errors: List<BMError>?,
        @SerializedName("card_uuid") var cardUuid : String?,
        @SerializedName("backup_card_uuid") var backupCardUuid: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. If a field is
     * added or moved on only one side, every later read picks up the wrong data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passName)
        dest.writeString(subscriptionUuid)
        dest.writeInt(price)
        // A null trigger writes only 0. A present one writes 1 and then its own fields, so the
        // reader knows whether to parse a SubscriptionTriggers.
        notificationTrigger.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        executionTrigger.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        dest.writeString(status)

        // Errors are written as a flag, a count, and then each item. Two errors give 1, 2, error,
        // error. An empty list gives 1, 0, and a null list gives just 0.
        errors.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { error ->
                    error.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeString(cardUuid)
        dest.writeString(backupCardUuid)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Subscriptions> = object : Parcelable.Creator<Subscriptions> {

            override fun createFromParcel(source: Parcel): Subscriptions {
                // The !! throws if this slot held a null string. writeToParcel fills it from a
                // non-null property.
                val passName = source.readString()!!
                val subscriptionUuid = source.readString()!!
                val price = source.readInt()
                val hasNotification = source.readInt()
                val notificationTrigger =
                        if (hasNotification == 0) null else
                            SubscriptionTriggers.CREATOR.createFromParcel(source)

                val hasExecution = source.readInt()
                val executionTrigger =
                        if (hasExecution == 0) null else
                            SubscriptionTriggers.CREATOR.createFromParcel(source)
                val status = source.readString()
                val hasErrors = source.readInt()
                var errors: ArrayList<BMError>? = null
                // Any non-zero flag means the list existed. Then a count is read, and a count of
                // zero rebuilds an empty, non-null list.
                if (hasErrors != 0) {
                    val size = source.readInt()
                    errors = ArrayList(size)
                    for (i in 0 until size) {
                        val error = BMError.CREATOR.createFromParcel(source)
                        errors.add(error)
                    }
                }
                val cardUUid = source.readString()
                val backupCardUUid = source.readString()
                return Subscriptions(passName, subscriptionUuid, price, notificationTrigger, executionTrigger,
                        status, errors, cardUUid, backupCardUUid)
            }

            override fun newArray(size: Int): Array<Subscriptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
