/*
 * Decides when to ask the user to rate the app and shows that prompt, keeping its counters as one
 * JSON record in private shared preferences. checkAndUpdateTheCount counts sessions inside a
 * window that starts at startDate and lasts resetTheCountMinutes. checkDisplayRequired tests those
 * counters against the organization's rating configuration. showRatingPopUP records a prompt and
 * offers the store page, a feedback email or dismissal. Each step reads the record through
 * appRatingFeedback and must assign it back for changes to persist.
 */
package co.tallato.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.common.AppRatingAndFeedBack
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject

class RatingAndFeedBackHelper(internal val context: Context) {

    private val prefKey = "ratingPopUp"

    @Inject
    lateinit var confHelper: ConfHelper

    /**
     * Injection runs in init, so confHelper is set before showRatingPopUP reads names, colours and
     * links from it.
     */
    init {
        val component = CustomerMobileApp.component
        component.inject(this)
    }

    /**
     * Adds the minutes to the given calendar in place and returns that same instance; null minutes
     * add nothing, and a null calendar yields null.
     */
    private fun getTheDate(calendar: Calendar?, minutes: Int?): Calendar? {
        calendar?.add(Calendar.MINUTE, minutes ?: 0)
        return calendar
    }

    /**
     * With resetTheCountMinutes 1440 and startDate Monday 09:00, a call on Tuesday at 08:00 adds
     * one session, while a call on Tuesday at 10:00 restarts the record with one session.
     */
    fun checkAndUpdateTheCount() {

        val appRatingAndFeedBack = appRatingFeedback
        val calendarFromS = ApiUtility.getCalendarFromS(appRatingAndFeedBack.startDate)
        val now = Calendar.getInstance()
        // With no reset minutes configured the window has zero length, so any call at or after
        // startDate restarts the record.
        val minutes = TallatoSDK.SDKUtility.getConf().organization.appRatingConfiguration?.resetTheCountMinutes
        val theLastCountIncrementedDate = getTheDate(calendarFromS, minutes)

        // The `!= false` test is true for both null and empty, so either starts a fresh window.
        if (appRatingAndFeedBack.startDate == null || appRatingAndFeedBack.startDate?.isEmpty() != false) {
            appRatingAndFeedBack.noOfPopUpShown = 0
            appRatingAndFeedBack.sessions = 1
            appRatingAndFeedBack.startDate = ApiUtility.getSFromCalendar(GregorianCalendar())
            appRatingAndFeedBack.popUpLastShownDate = ""
            appRatingFeedback = appRatingAndFeedBack
        } else {
            // A startDate that yields no calendar leaves the window end null, so the session is
            // counted with no reset check.
            if (theLastCountIncrementedDate == null)
                appRatingAndFeedBack.sessions += 1
            else
                theLastCountIncrementedDate.let {
                    if (now < it) {
                        appRatingAndFeedBack.sessions += 1
                    } else {
                        // Restarting also clears the prompt count and last-shown date, so prompts
                        // are allowed again in the new window.
                        appRatingAndFeedBack.noOfPopUpShown = 0
                        appRatingAndFeedBack.sessions = 1
                        appRatingAndFeedBack.startDate = ApiUtility.getSFromCalendar(GregorianCalendar())
                        appRatingAndFeedBack.popUpLastShownDate = ""
                    }
                }

            appRatingFeedback = appRatingAndFeedBack
        }

    }

    /**
     * The result is never null, and is true only when all four conditions hold. Example: with the
     * sessions threshold 3, delay 60 and noOfPopUps 2, and a record of 3 sessions and 1 prompt
     * last shown at 10:00, a call at 10:30 returns false and a call at 11:00 returns true.
     */
    fun checkDisplayRequired(): Boolean? {
        val appRatingAndFeedBack = appRatingFeedback

        // `!!` throws if the date is null; an empty value means no prompt yet, so the delay counts
        // from startDate.
        val calendarFromS = if (appRatingAndFeedBack.popUpLastShownDate!!.isEmpty()) {
            ApiUtility.getCalendarFromS(appRatingAndFeedBack.startDate)
        } else {
            ApiUtility.getCalendarFromS(appRatingAndFeedBack.popUpLastShownDate)
        }

        val minutes = TallatoSDK.SDKUtility.getConf().organization.appRatingConfiguration?.delayForEachPopUpMinutes
        val theLastCountIncrementedDate = getTheDate(calendarFromS, minutes)

        // Elvis binds tighter than `>=`, so missing configuration turns each threshold into 0.
        return appRatingAndFeedBack.sessions >= TallatoSDK.SDKUtility.getConf().organization.appRatingConfiguration?.sessions ?: 0
                && theLastCountIncrementedDate != null
                && Calendar.getInstance() >= theLastCountIncrementedDate
                && appRatingAndFeedBack.noOfPopUpShown < TallatoSDK.SDKUtility.getConf().organization.appRatingConfiguration?.noOfPopUps ?: 0

    }

    /**
     * Each get parses a new object, or a default one when nothing is stored, so edits are lost
     * unless assigned back; set writes asynchronously with apply.
     */
    var appRatingFeedback: AppRatingAndFeedBack
        get() {
            val stringPref = context.getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE).getString(prefKey, "")
            return if (stringPref.isNullOrEmpty())
                AppRatingAndFeedBack()
            else
                TallatoSDK.getGson().fromJson(stringPref, AppRatingAndFeedBack::class.java)
        }
        set(value) {
            context.getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE).edit().putString(prefKey, TallatoSDK.getGson().toJson(value)).apply()
        }

    /**
     * The prompt is counted before the dialog appears, so it counts, and the delay restarts, even
     * if no button is pressed.
     */
    fun showRatingPopUP() {

        val appRatingAndFeedBack = appRatingFeedback
        appRatingAndFeedBack.noOfPopUpShown = appRatingAndFeedBack.noOfPopUpShown + 1
        appRatingAndFeedBack.popUpLastShownDate = ApiUtility.getSFromCalendar(GregorianCalendar())
        this.appRatingFeedback = appRatingAndFeedBack

        MaterialDialog.Builder(context)
                .title(context.getString(R.string.rating_pop_up_title) + " " + confHelper.organization?.displayName)
                .content(context.getString(R.string.rating_pop_up_content) + " " + confHelper.organization?.displayName + context.getString(R.string.rating_pop_up_content_remaining))
                .positiveText(context.getString(R.string.rating_pop_up_yes_button) + " " + confHelper.organization?.displayName)
                .negativeText(context.getString(R.string.rating_pop_up_feed_back_button))
                .neutralText(context.getString(R.string.rating_pop_up_no_thanks_button))
                .positiveColor(confHelper.dataThemeAccentColor)
                .negativeColor(confHelper.dataThemeAccentColor)
                .neutralColor(confHelper.dataThemeAccentColor)
                .callback(object : MaterialDialog.ButtonCallback() {

                    override fun onNegative(dialog: MaterialDialog) {
                        super.onNegative(dialog)

                        val feedBackEmail = confHelper.organization?.appRatingConfiguration?.feedBackEmail

                        // Falls back to the default feedback address when none is configured
                        val started = feedBackEmail?.let {
                            EmailIntentBuilder(context)
                                    .to(it)
                                    .subject(context.getString(R.string.feed_back_email_subject))
                                    .build()
                                    .start()
                        }

                        // `started` is null when no feedback address is configured, because let is
                        // skipped.
                        if (started == null)
                            EmailIntentBuilder(context)
                                    .to(context.getString(R.string.feed_back_email))
                                    .subject(context.getString(R.string.feed_back_email_subject))
                                    .build()
                                    .start()

                        dialog.dismiss()
                    }

                    override fun onNeutral(dialog: MaterialDialog) {
                        super.onNeutral(dialog)
                        dialog.dismiss()
                    }

                    override fun onPositive(dialog: MaterialDialog) {
                        super.onPositive(dialog)
                        val i = Intent(Intent.ACTION_VIEW)
                        val playStoreLink = confHelper.organization?.appRatingConfiguration?.playStoreLink
                        // Without a configured link the button only dismisses the dialog.
                        if (playStoreLink != null) {
                            i.data = Uri.parse(playStoreLink)
                            context.startActivity(i)
                        }
                        dialog.dismiss()
                    }
                })
                .show()
    }
}
