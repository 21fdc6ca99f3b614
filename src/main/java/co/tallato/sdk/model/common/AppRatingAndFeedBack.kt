package co.tallato.sdk.model.common

import com.google.gson.annotations.SerializedName

/**
 * The app-rating counters kept in the preferences: when counting started, the sessions since, how
 * many rating pop-ups were shown and when the last one was (time strings; "" for none).
 */
data class AppRatingAndFeedBack(
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("pop_up_last_shown_date") var popUpLastShownDate: String? = "",
    @SerializedName("sessions") var sessions: Int = 0,
    @SerializedName("no_of_pop_up_shown") var noOfPopUpShown: Int = 0
)
