package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * One locale the organization supports, with the date and time patterns shown for it.
 */
data class SupportedLocale(
    @SerializedName("language_code") var languageCode: String = "",
    @SerializedName("country_code") var countryCode: String = "",
    @SerializedName("is_default") var isDefault: Boolean = false,
    @SerializedName("date_display_format") var dateDisplayFormat: String? = null,
    @SerializedName("time_display_format") var timeDisplayFormat: String? = null
)
