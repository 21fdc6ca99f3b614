package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * How the ticket display (V3) of an organization looks and behaves.
 *
 * The header fields name what each header shows: "origin", "destination", "venue",
 * "organization", "pass" (the pass label), "date" or "time"; any other text is shown as it is.
 * With indicatorOn the three bands take the indicator colours instead of the V3 animation colours.
 * displayDurationMinutes (0 = no limit) closes the display that long after it opened.
 */
data class NativeV3Configuration(
    @SerializedName("header_left") var headerLeft: String? = "origin",
    @SerializedName("header_center") var headerCenter: String? = "organization",
    @SerializedName("header_right") var headerRight: String? = "destination",
    @SerializedName("footer_bottom_text") var footerBottomText: String? = null,
    @SerializedName("indicator_on") var indicatorOn: Boolean = false,
    @SerializedName("header_indicator_color") var headerIndicatorColor: String? = null,
    @SerializedName("center_indicator_color") var centerIndicatorColor: String? = null,
    @SerializedName("footer_indicator_color") var footerIndicatorColor: String? = null,
    @SerializedName("current_time_enabled") var currentTimeEnabled: Boolean = true,
    @SerializedName("default_active_ticket_screen") var defaultActiveTicketScreen: String? = "V3 Screen",
    @SerializedName("date_format") var dateFormat: String? = "MMM d, yyyy",
    @SerializedName("time_format") var timeFormat: String? = "h:mm:ss a",
    @SerializedName("activation_dialog_title") var activationDialogTitle: String? = null,
    @SerializedName("activation_dialog_content") var activationDialogContent: String? = null,
    @SerializedName("barcode_enabled") var barcodeEnabled: Boolean = true,
    @SerializedName("display_duration_minutes") var displayDurationMinutes: Int = 0
)
