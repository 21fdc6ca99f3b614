package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

/**
 * Settings of the customer mobile client (this app).
 */
data class CustomerMobile(
    @SerializedName("client") var client: Client? = null,
    @SerializedName("authentication_method") var authenticationMethod: String? = null,
    @SerializedName("biometric_authentication_enabled") var biometricAuthenticationEnabled: Boolean? = null,
    @SerializedName("info_icon_screen_list") var infoIconScreenList: List<String>? = null,
    @SerializedName("is_new_store_screen") var isNewStoreScreen: Boolean? = null,
    @SerializedName("should_show_logo_in_signin") var shouldShowLogoInSignin: Boolean? = null,
    @SerializedName("is_hacon_sdk_enabled") var isHaconSdkEnabled: Boolean? = null,
    @SerializedName("fare_media_last_update_label") var fareMediaLastUpdateLabel: Map<String, String>? = null,
    @SerializedName("social_sign_in_list") var socialSignInList: List<String>? = null,
    @SerializedName("send_locale_to_backend") var sendLocaleToBackend: Boolean = false,
    @SerializedName("remote_notification_enabled") var remoteNotificationEnabled: Boolean = false
)
