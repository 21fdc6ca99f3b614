/*
 * Most properties are nullable with null defaults. supportedLocales alone starts as an empty list,
 * so a missing key still leaves it iterable without a null check. The is_connect_app flag is
 * private and can be read only through isConnectApp().
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * The parent organization. Flags left out of the file stay null, and the readers pick their own
 * fallback for each.
 */
data class Organization(
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("legacy_uuid") var legacyUuid: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("is_connect_app") private var connectApp: Boolean? = null,
    @SerializedName("is_display_long_name_for_od") var isDisplayLongNameForOd: Boolean? = null,
    @SerializedName("multi_passes_activation") var multiPassesActivation: Boolean? = null,
    @SerializedName("is_elert_sdk_enabled") var isElertSdkEnabled: Boolean? = null,
    @SerializedName("is_elert_sdk_enabled_on_tickets_screen") var isElertSdkEnabledOnTicketsScreen: Boolean? = null,
    @SerializedName("enable_transfer_pass_in_use_ticket") var enableTransferPassInUseTicket: Boolean? = null,
    @SerializedName("app_rating_configuration") var appRatingConfiguration: AppRatingConfig? = null,
    @SerializedName("deeplink_configuration") var deeplinkConfiguration: DeeplinkConfiguration? = null,
    @SerializedName("branding") var branding: Branding? = null,
    @SerializedName("supported_locales") var supportedLocales: List<SupportedLocale> = ArrayList(),
    @SerializedName("child_organizations") var childOrganizations: List<ChildOrganization>? = null,
    @SerializedName("pass_configuration") var passConfiguration: PassConfiguration? = null
) {
    /**
     * Collapses three states into two: the result is true only when the JSON gave true; null (key
     * absent) and false both give false.
     */
    fun isConnectApp(): Boolean = connectApp == true
}
