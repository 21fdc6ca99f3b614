/*
 * Turns cached setting rows into typed answers for the app. Every public getter goes through
 * getValue, which runs one query against the rows of key, value and organization uuid. getFlag and
 * getNumber then read that text as a boolean or an int, and the companion's constants supply the
 * keys. The helper keeps nothing in memory, so each getter call is a fresh database read that
 * holds the calling thread until it returns, and a row written to the table is seen on the next
 * call.
 */
package co.tallato.sdk.remote_config

import co.tallato.sdk.remote_config.db.RemoteConfigDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Reads the remote settings that RemoteConfigUpdater caches, one organization at a time (the
 * organization's legacy uuid). Values are text: flags are on for "true" or "1", numbers are
 * decimal. A missing or unreadable setting gives the getter's default. Room refuses queries on
 * the main thread, so each read runs on the IO dispatcher and waits for its result.
 */
class RemoteConfigHelper(private val remoteConfigDatabase: RemoteConfigDatabase) {

    /**
     * Returns the stored text for the key in that organization, or null when no row matches. Any
     * exception from the DAO or the database is logged with the key and also becomes null, so a
     * caller cannot tell a failed read from a missing setting.
     */
    private fun getValue(key: String, organizationUuid: String): String? = try {
        // runBlocking holds the calling thread until the query on the IO dispatcher returns its
        // value.
        runBlocking(Dispatchers.IO) { remoteConfigDatabase.configDao().getConfig(key, organizationUuid) }
    } catch (e: Exception) {
        Timber.e(e, "remote config %s", key)
        null
    }

    /**
     * After trimming, only "true" in any letter case or "1" counts as on. " TRUE " gives true,
     * while "yes", "0", "" or a missing row give false.
     */
    private fun getFlag(key: String, organizationUuid: String): Boolean {
        val value = getValue(key, organizationUuid)?.trim() ?: return false
        return value.equals("true", ignoreCase = true) || value == "1"
    }

    /**
     * Trimmed decimal text becomes the int, e.g. " 6 " gives 6. "4.5", "abc", a number beyond Int
     * range or a missing row all fall back to defaultValue.
     */
    private fun getNumber(key: String, organizationUuid: String, defaultValue: Int): Int =
        getValue(key, organizationUuid)?.trim()?.toIntOrNull() ?: defaultValue

    /**
     * Unlike the zip code, a missing country code stays null rather than becoming empty text.
     */
    fun getCountryCode(organizationUuid: String): String? = getValue(COUNTRY_CODE, organizationUuid)

    fun getZipCode(organizationUuid: String): String = getValue(ZIP_CODE, organizationUuid) ?: ""

    /**
     * Minutes after which the transfer count starts again; 0 when unset.
     */
    fun getTransferCountResetPeriod(organizationUuid: String): Int =
        getNumber(TRANSFER_COUNT_RESET_PERIOD, organizationUuid, 0)

    /**
     * Reads max_transfer_count as an int, or 0 when it is unset or not a whole number.
     */
    fun getMaxTransferCount(organizationUuid: String): Int = getNumber(MAX_TRANSFER_COUNT, organizationUuid, 0)

    /**
     * Digits of the phone PIN; 4 when unset.
     */
    fun getPinLength(organizationUuid: String): Int = getNumber(PIN_LENGTH, organizationUuid, 4)

    /**
     * Empty text, not null, when the captcha id is unset.
     */
    fun getGeetestCaptchaId(organizationUuid: String): String = getValue(GEETEST_CAPTCHA_ID, organizationUuid) ?: ""

    /**
     * Smallest Incomm cash load, in the currency's minor units; 0 when unset.
     */
    fun getIncommMinValue(organizationUuid: String): Int = getNumber(INCOMM_MIN_VALUE, organizationUuid, 0)

    /**
     * Largest Incomm cash load, read the same way as the minimum, or 0 when unset or unreadable.
     */
    fun getIncommMaxValue(organizationUuid: String): Int = getNumber(INCOMM_MAX_VALUE, organizationUuid, 0)

    /**
     * The service level uuid of a product family, from the setting "service_level_uuid_<family>".
     */
    fun getServiceLevelUUID(family: String, organizationUuid: String): String? =
        getValue(SERVICE_LEVEL_UUID_PREFIX + family, organizationUuid)

    /**
     * When the row exists the result is the stored String; when it is missing the result is
     * defaultValue, which may be null. The cast to T is unchecked, so the caller's T has to accept
     * a String.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getGooglePayGateway(organizationUuid: String, defaultValue: T?): T =
        (getValue(GOOGLE_PAY_GATEWAY, organizationUuid) ?: defaultValue) as T

    /**
     * Reads google_pay_merchant_id the same way as the gateway: the stored text, else
     * defaultValue, cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getGooglePayMerchantId(organizationUuid: String, defaultValue: T?): T =
        (getValue(GOOGLE_PAY_MERCHANT_ID, organizationUuid) ?: defaultValue) as T

    /**
     * Each flag getter from here down passes its own key to getFlag, so an unset or unreadable
     * flag is false.
     */
    fun shouldHideCreateButton(organizationUuid: String): Boolean = getFlag(HIDE_CREATE_BUTTON, organizationUuid)

    fun shouldShowTimeSyncAlert(organizationUuid: String): Boolean = getFlag(SHOW_TIME_SYNC_ALERT, organizationUuid)

    fun shouldDisableFareCategorySelection(organizationUuid: String): Boolean =
        getFlag(DISABLE_FARE_CATEGORY_SELECTION, organizationUuid)

    fun isAppRatingDisabled(organizationUuid: String): Boolean = getFlag(APP_RATING_DISABLED, organizationUuid)

    /**
     * Reads commuter_benefit_funds_allowed. The next getter reads the separate key
     * commuter_benefits_funds_allowed, and each key is answered on its own.
     */
    fun isCommuterBenefitFundsAllowed(organizationUuid: String): Boolean =
        getFlag(COMMUTER_BENEFIT_FUNDS_ALLOWED, organizationUuid)

    fun isCommuterBenefitsFundsAllowed(organizationUuid: String): Boolean =
        getFlag(COMMUTER_BENEFITS_FUNDS_ALLOWED, organizationUuid)

    fun isCreditCardAlertMessageEnabled(organizationUuid: String): Boolean =
        getFlag(CREDIT_CARD_ALERT_MESSAGE_ENABLED, organizationUuid)

    fun isGooglePayEnabledOnStoreScreen(organizationUuid: String): Boolean =
        getFlag(GOOGLE_PAY_ENABLED_ON_STORE_SCREEN, organizationUuid)

    fun isMultiAgencyOrganisation(organizationUuid: String): Boolean = getFlag(MULTI_AGENCY_ORGANISATION, organizationUuid)

    fun isMultiFactorAuthEnabled(organizationUuid: String): Boolean = getFlag(MULTI_FACTOR_AUTH_ENABLED, organizationUuid)

    fun isNMIEnabled(organizationUuid: String): Boolean = getFlag(NMI_ENABLED, organizationUuid)

    fun isPaymentMandatoryForZeroTotal(organizationUuid: String): Boolean =
        getFlag(PAYMENT_MANDATORY_FOR_ZERO_TOTAL, organizationUuid)

    fun isRemoveVirtualCardEnabled(organizationUuid: String): Boolean = getFlag(REMOVE_VIRTUAL_CARD_ENABLED, organizationUuid)

    fun isSignInCaptchaEnabled(organizationUuid: String): Boolean = getFlag(SIGN_IN_CAPTCHA_ENABLED, organizationUuid)

    fun isSignupCaptchaEnabled(organizationUuid: String): Boolean = getFlag(SIGN_UP_CAPTCHA_ENABLED, organizationUuid)

    fun isTransferRestrictionEnabled(organizationUuid: String): Boolean =
        getFlag(TRANSFER_RESTRICTION_ENABLED, organizationUuid)

    fun isTransferVirtualCardEnabled(organizationUuid: String): Boolean =
        getFlag(TRANSFER_VIRTUAL_CARD_ENABLED, organizationUuid)

    fun isUPassRegistrationCodeRequired(organizationUuid: String): Boolean =
        getFlag(UPASS_REGISTRATION_CODE_REQUIRED, organizationUuid)

    fun isUpdateProfileCaptchaEnabled(organizationUuid: String): Boolean =
        getFlag(UPDATE_PROFILE_CAPTCHA_ENABLED, organizationUuid)

    /**
     * Keys as stored in the key column. The lookup is an exact SQL equality on text, so
     * "PIN_LENGTH" would not find a row stored as "pin_length".
     */
    companion object {
        const val COUNTRY_CODE = "country_code"
        const val ZIP_CODE = "zip_code"
        const val TRANSFER_COUNT_RESET_PERIOD = "transfer_count_reset_period"
        const val MAX_TRANSFER_COUNT = "max_transfer_count"
        const val PIN_LENGTH = "pin_length"
        const val GEETEST_CAPTCHA_ID = "geetest_captcha_id"
        const val INCOMM_MIN_VALUE = "incomm_min_value"
        const val INCOMM_MAX_VALUE = "incomm_max_value"
        // Joined with a product family, e.g. family "bus" gives the key "service_level_uuid_bus".
        const val SERVICE_LEVEL_UUID_PREFIX = "service_level_uuid_"
        const val GOOGLE_PAY_GATEWAY = "google_pay_gateway"
        const val GOOGLE_PAY_MERCHANT_ID = "google_pay_merchant_id"
        const val HIDE_CREATE_BUTTON = "hide_create_button"
        const val SHOW_TIME_SYNC_ALERT = "show_time_sync_alert"
        const val DISABLE_FARE_CATEGORY_SELECTION = "disable_fare_category_selection"
        const val APP_RATING_DISABLED = "app_rating_disabled"
        const val COMMUTER_BENEFIT_FUNDS_ALLOWED = "commuter_benefit_funds_allowed"
        const val COMMUTER_BENEFITS_FUNDS_ALLOWED = "commuter_benefits_funds_allowed"
        const val CREDIT_CARD_ALERT_MESSAGE_ENABLED = "credit_card_alert_message_enabled"
        const val GOOGLE_PAY_ENABLED_ON_STORE_SCREEN = "google_pay_enabled_on_store_screen"
        const val MULTI_AGENCY_ORGANISATION = "multi_agency_organisation"
        const val MULTI_FACTOR_AUTH_ENABLED = "multi_factor_auth_enabled"
        const val NMI_ENABLED = "nmi_enabled"
        const val PAYMENT_MANDATORY_FOR_ZERO_TOTAL = "payment_mandatory_for_zero_total"
        const val REMOVE_VIRTUAL_CARD_ENABLED = "remove_virtual_card_enabled"
        const val SIGN_IN_CAPTCHA_ENABLED = "sign_in_captcha_enabled"
        const val SIGN_UP_CAPTCHA_ENABLED = "sign_up_captcha_enabled"
        const val TRANSFER_RESTRICTION_ENABLED = "transfer_restriction_enabled"
        const val TRANSFER_VIRTUAL_CARD_ENABLED = "transfer_virtual_card_enabled"
        const val UPASS_REGISTRATION_CODE_REQUIRED = "upass_registration_code_required"
        const val UPDATE_PROFILE_CAPTCHA_ENABLED = "update_profile_captcha_enabled"
    }
}
