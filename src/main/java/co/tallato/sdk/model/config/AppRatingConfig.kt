/*
 * Carries app-rating prompt settings that Gson reads from JSON and that can be passed between
 * Android components as a Parcelable. The four ints are written first and the two nullable strings
 * after them. createFromParcel reads them in that same order, so reordering either side moves
 * values into the wrong fields.
 */
package co.tallato.sdk.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppRatingConfig(
  @SerializedName("no_of_sessions_to_complete") @Expose var sessions: Int = 0,
  @SerializedName("no_of_pop_ups") @Expose var noOfPopUps: Int = 0,
  @SerializedName("delay_for_each_pop_up_minutes") @Expose var delayForEachPopUpMinutes: Int = 0,
  @SerializedName("reset_the_count_minutes") @Expose var resetTheCountMinutes: Int = 0,
  @SerializedName("feed_back_email") @Expose var feedBackEmail: String? = null,
  @SerializedName("play_store_link") @Expose var playStoreLink: String? = null
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeInt(sessions)
      writeInt(noOfPopUps)
      writeInt(delayForEachPopUpMinutes)
      writeInt(resetTheCountMinutes)
      // writeString accepts null, so a missing email or link reads back as null.
      writeString(feedBackEmail)
      writeString(playStoreLink)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AppRatingConfig> =
      object : Parcelable.Creator<AppRatingConfig> {
        // The arguments are positional and follow the write order in writeToParcel.
        override fun createFromParcel(parcel: Parcel) = AppRatingConfig(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<AppRatingConfig>(size)
      }
  }
}
