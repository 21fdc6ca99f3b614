/*
 * Maps an icon name string from a dynamic menu definition to a drawable resource id, returning -1
 * when the name is null, empty or not in the table. The lookup is one stateless function with no
 * shared state, so the result depends only on the string passed in.
 */
package co.tallato.widgets.dynamicmenu

import android.text.TextUtils
import co.tallato.nywaterway.R
import kotlin.jvm.JvmStatic

/**
 * Stateless singleton whose whole name table is the when expression below, so supporting a new
 * icon means adding one branch here plus the matching drawable resource.
 */
object MenuItemDrawableLoader {

    /**
     * JvmStatic lets Java callers write MenuItemDrawableLoader.getDrawableIdRes(name) directly
     * instead of going through INSTANCE.
     */
    @JvmStatic
    fun getDrawableIdRes(drawableName: String?): Int {
        // Matching is exact and case-sensitive: "bell_filled" yields R.drawable.ic_bell_filled,
        // while "Bell_filled" or " bell_filled" falls to else and yields -1, the same value as
        // null or "". Since -1 is not a resource id, callers must test for it before using the
        // result. Several keys share one drawable, for example survey_empty and survey_filled both
        // give ic_survey_filled, and ticket_voucher_filled and voucher_code_filled both give
        // ic_voucher_code_filled. Keys and resource names often differ (mail_filled gives
        // ic_email_filled), so search by key when tracing an icon.
        return if (drawableName == null || TextUtils.isEmpty(drawableName)) {
            -1
        } else when (drawableName) {
            "at_filled" -> R.drawable.ic_at_filled
            "add_to_cart_filled" -> R.drawable.ic_add_to_cart_filled
            "alarm_filled" -> R.drawable.ic_alarm_filled
            "account_photo_filled" -> R.drawable.ic_account_photo_filled
            "assistant_filled" -> R.drawable.ic_assistant_filled
            "award_filled" -> R.drawable.ic_award_filled
            "bell_filled" -> R.drawable.ic_bell_filled
            "bus_filled" -> R.drawable.ic_bus_filled
            "biometric_filled" -> R.drawable.ic_biometric_filled
            "cart_filled" -> R.drawable.ic_cart_filled
            "clock_filled" -> R.drawable.ic_clock_filled
            "connections_filled" -> R.drawable.ic_connections_filled
            "camera_filled" -> R.drawable.ic_camera_filled
            "cloud_filled" -> R.drawable.ic_cloud_filled
            "check_balance_empty" -> R.drawable.ic_payment_empty
            "check_balance_filled" -> R.drawable.ic_payment_filled
            "change_pin_empty" -> R.drawable.ic_pin_empty
            "change_pin_filled" -> R.drawable.ic_pin_filled
            "document_filled" -> R.drawable.ic_document_filled
            "phone_filled" -> R.drawable.ic_phone_filled
            "exit_filled" -> R.drawable.ic_exit_filled
            "enter_filled" -> R.drawable.ic_enter_filled
            "feedback_filled" -> R.drawable.ic_feedback_filled
            "lost_and_found_filled" -> R.drawable.ic_lost_and_found_filled
            "notifications_filled" -> R.drawable.ic_notification_setting_filled
            "gear_filled" -> R.drawable.ic_gear_filled
            "help_filled" -> R.drawable.ic_help_filled
            "trash_filled" -> R.drawable.ic_trash_filled
            "submit_report_filled" -> R.drawable.ic_report_problem_filled
            "parking_filled" -> R.drawable.ic_parking_filled
            "warning_filled" -> R.drawable.ic_warning_filled
            "facebook_color" -> R.drawable.ic_facebook_color
            "instagram_color" -> R.drawable.ic_instagram_color
            "twitter_color" -> R.drawable.ic_twitter_color
            "tiktok_color" -> R.drawable.ic_tiktok_color
            "facebook_filled" -> R.drawable.ic_facebook_filled
            "fare_capping_filled" -> R.drawable.ic_farecapping_filled
            "foursquare_color" -> R.drawable.foursquare_color
            "flickr_color" -> R.drawable.ic_flickr_color
            "home_filled" -> R.drawable.ic_home_filled
            "info_filled" -> R.drawable.ic_info_filled
            "keyhole_shield_filled" -> R.drawable.ic_shield_key_filled
            "map_points_filled" -> R.drawable.ic_map_points_filled
            "multiple_tickets_filled" -> R.drawable.ic_multiple_tickets_filled
            "more_dots_filled" -> R.drawable.more_dots_material
            "mail_filled" -> R.drawable.ic_email_filled
            "payment_card_filled" -> R.drawable.ic_payment_card_filled
            "profile_filled" -> R.drawable.ic_profile_filled
            "push_notification_filled" -> R.drawable.ic_push_notification_filled

            "pinterest_color" -> R.drawable.ic_pinterest_color
            "report_transit_security_filled" -> R.drawable.ic_report_transit_security_issue_filled
            "subscription_filled" -> R.drawable.ic_subscription_ticket_filled
            "security_empty" -> R.drawable.ic_security
            "security_filled" -> R.drawable.ic_shield_question_filled
            "survey_empty" -> R.drawable.ic_survey_filled
            "survey_filled" -> R.drawable.ic_survey_filled
            "terms_filled" -> R.drawable.ic_terms_filled
            "timetable_filled" -> R.drawable.timetable_material
            "twitter_filled" -> R.drawable.ic_twitter_filled
            "ticket_voucher_filled" -> R.drawable.ic_voucher_code_filled
            "unlocked_filled" -> R.drawable.ic_unlock_filled
            "unattached_passes_filled" -> R.drawable.ic_unattach_pass
            "voucher_code_filled" -> R.drawable.ic_voucher_code_filled
            "youtube_color" -> R.drawable.youtube_color
            "youtube_filled" -> R.drawable.ic_youtube_filled
            "support_filled" -> R.drawable.ic_support_filled
            else -> -1
        }
    }
}
