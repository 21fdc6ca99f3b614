/*
 * Turns a menu item's Action into navigation. isActivity and isWebView classify an action by its
 * type and screen, and isAnonymous decides whether "password" and "account" open a native screen
 * or a web page. getActivityIntent builds an explicit intent to a native activity.
 * getStaticResourcesIntent builds one for a bundled PDF, HTML or image file named from the link
 * and the locale, and getWebViewIntent opens a Custom Tab directly. The object holds no fields, so
 * its functions keep no state between calls; they read session data only from
 * TallatoSDK.SDKUtility.
 */
package co.tallato.shared

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import co.tallato.acknowledgements.AcknowledgementsActivity
import co.tallato.appnotification.NotificationsActivity
import co.tallato.authentication.AuthenticationActivity
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity
import co.tallato.biometric.BiometricSettingActivity
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.customtabs.CustomTabsActivityHelper
import co.tallato.customtabs.CustomTabsHelper
import co.tallato.customtabs.WebViewFallback
import co.tallato.fare_capping.FareCappingActivity
import co.tallato.manage.ManageCardsActivity
import co.tallato.manage.unattach_passes.UnattachedPassesActivity
import co.tallato.menu.MenuActivity
import co.tallato.nativeappsupport.NativeAppSupportActivity
import co.tallato.notification_settings.NotificationSettingsActivity
import co.tallato.nywaterway.R
import co.tallato.payment_methods.PaymentMethodsActivity
import co.tallato.purchase_history.OrderHistoryActivity
import co.tallato.rewards.RewardsActivity
import co.tallato.schedules.SchedulesActivity
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.common.Action
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.securityquestion.SecurityQuestionActivity
import co.tallato.settings.SettingsActivity
import co.tallato.static_resource.ImageRendererActivity
import co.tallato.static_resource.PdfRendererActivity
import co.tallato.subscriptions.ListSubscriptionsActivity
import co.tallato.ticket_storage.TicketStorageActivity
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.userphoto.AccountPhotoActivity
import co.tallato.voucher_redeem.VoucherRedeemActivity
import co.tallato.webview.WebViewActivity

import kotlin.jvm.JvmStatic

object ActionUtil {
    /**
     * Builds the value that getWebViewIntent sends as the Authorization extra. An auth token, when
     * present, takes precedence as a Bearer credential; otherwise the SDK client id is used as a
     * Client credential; when neither is set, an empty string is returned.
     */
    private fun getAuthorizationHeader(): String {
        return if (TallatoSDK.SDKUtility.getAuthToken() != null) {
            " Bearer ${TallatoSDK.SDKUtility.getAuthToken()}"
        } else if (TallatoSDK.SDKUtility.getClientId() != null) {
            " Client client_id=${TallatoSDK.SDKUtility.getClientId()}"
        } else ""
    }

    /**
     * Decides whether an action opens a native screen. The "authentication" type returns true
     * whatever the screen is. Otherwise the screen is compared case-insensitively against a fixed
     * list, so "Settings" and "settings" both pass, and an empty or null screen returns false.
     */
    @JvmStatic
    fun isActivity(action: Action, isAnonymous: Boolean): Boolean {
        val screen = action.screen
        return when {
            action.type.equals("authentication", true) -> true
            TextUtils.isEmpty(screen) -> false
            // Because && binds tighter than ||, "password" and "account" count here only for
            // anonymous users. For signed-in users isWebView accepts them instead, so the two
            // classifiers split these screens by isAnonymous.
            screen.equals("payment_methods", true) ||
                    screen.equals("purchase_history", true) ||
                    screen.equals("ticket_location", true) ||
                    screen.equals("ticket_voucher", true) ||
                    screen.equals("acknowledgments", true) ||
                    screen.equals("store", true) ||
                    screen.equals("manage", true) ||
                    screen.equals("use_tickets", true) ||
                    screen.equals("settings", true) ||
                    screen.equals("notifications", true) ||
                    screen.equals("more_menu", true) ||
                    screen.equals("maps_menu", true) ||
                    screen.equals("biometric_sign_in", true) ||
                    screen.equals("native_authentication", true) ||
                    screen.equals("password", true) && isAnonymous ||
                    screen.equals("account", true) && isAnonymous ||
                    screen.equals("voucher_code", true) ||
                    screen.equals("manage_pin", true) ||
                    screen.equals("unattached_passes", true) ||
                    screen.equals("account_photo", true) ||
                    screen.equals("notification_settings", true) ||
                    screen.equals("hacon_schedule", true) ||
                    screen.equals("hacon_nycf_trip_planner", true) ||
                    screen.equals("hacon_trip_planner", true) ||
                    screen.equals("hacon_alarms", true) ||
                    screen.equals("hacon_schedule", true) ||
                    screen.equals("hacon_mobility_map", true) ||
                    screen.equals("hacon_network_maps", true) ||
                    screen.equals("native_schedule", true) ||
                    screen.equals("hacon_alarms", true) ||
                    screen.equals("security_question", true) ||
                    screen.equals("subscriptions", true) ||
                    screen.equals("native_app_support", true) ||
                    screen.equals("native_fare_capping", true) ||
                    screen.equals("rewards", true) ||
                    screen.equals("delete_account", true) ||
                    screen.equals("init_delete_account", true) ||
                    screen.equals("two_factor_authentication", true) -> true
            else -> false
        }
    }

    /**
     * Decides whether an action opens in a browser tab. Any "hyperlink" type is accepted whatever
     * its screen. Otherwise only the listed web screens pass, and "password" and "account" pass
     * only when the user is not anonymous, the reverse of isActivity.
     */
    @JvmStatic
    fun isWebView(action: Action, isAnonymous: Boolean): Boolean {
        if (action.type != null && action.type.equals("hyperlink", true)) return true
        val screen = action.screen
        return when {
            // An empty or null screen cannot map to a web path, so it is rejected before the
            // comparisons.
            TextUtils.isEmpty(screen) -> false
            screen.equals("linked_accounts", true) ||
                    screen.equals("password", true) && !isAnonymous ||
                    screen.equals("terms_of_service", true) ||
                    screen.equals("account", true) && !isAnonymous -> true
            else -> false
        }
    }

    /**
     * Builds the explicit intent for a native menu entry. It returns null when the action is
     * missing, when isActivity rejects it, or when the screen has no activity below. The menu
     * title travels as "title" unless a branch replaces it, and every screen-based intent also
     * carries origin "menu" and the raw screen as "action".
     */
    @JvmStatic
    fun getActivityIntent(activity: Activity, menuItem: MenuItem, isAnonymous: Boolean): Intent? {
        val action = menuItem.action
        var intent: Intent? = null
        if (action != null && isActivity(action, isAnonymous)) {
            // This bundle is copied onto the intent only after the screen lookup, so the branches
            // below can add or replace keys first.
            val bundle = Bundle()
            bundle.putString("title", menuItem.title)
            when {
                // This check runs before the screen lookup, so an authentication-type action opens
                // AuthenticationActivity even when it names a screen. This path adds no "action"
                // extra.
                action.type.equals("authentication", true) -> {
                    intent = Intent(activity, AuthenticationActivity::class.java)
                    intent.putExtra("origin", "menu")
                    intent.putExtras(bundle)
                }
                action.screen != null -> {
                    // This lookup is exact and case-sensitive, unlike isActivity. A screen of
                    // "Settings" passes isActivity but falls to else here, and no intent is built.
                    val clazz: Class<*>? = when (action.screen) {
                        "use_tickets" -> UseTicketsActivity::class.java
                        "payment_methods" -> PaymentMethodsActivity::class.java
                        "purchase_history" -> OrderHistoryActivity::class.java
                        "settings" -> SettingsActivity::class.java
                        "acknowledgments" -> AcknowledgementsActivity::class.java
                        "native_authentication" -> AuthenticationActivity::class.java
                        "account" -> {
                            // Several screens share AuthenticationActivity and differ only in
                            // EXTRA_KEY_DEFAULT_SCREEN; for example, "manage_pin" sends
                            // MANAGE_PIN.
                            bundle.putString("EXTRA_KEY_DEFAULT_SCREEN", "ACCOUNT_MANAGEMENT")
                            AuthenticationActivity::class.java
                        }
                        "manage_pin" -> {
                            bundle.putString("EXTRA_KEY_DEFAULT_SCREEN", "MANAGE_PIN")
                            AuthenticationActivity::class.java
                        }
                        "delete_account" -> {
                            bundle.putString("EXTRA_KEY_DEFAULT_SCREEN", "DELETE_ACCOUNT")
                            AuthenticationActivity::class.java
                        }
                        "init_delete_account" -> {
                            bundle.putString("EXTRA_KEY_DEFAULT_SCREEN", "INIT_DELETE_ACCOUNT")
                            AuthenticationActivity::class.java
                        }
                        "unattached_passes" -> {
                            bundle.putString("EXTRA_KEY_DEFAULT_SCREEN", "ACCOUNT_MANAGEMENT")
                            UnattachedPassesActivity::class.java
                        }
                        "rewards" -> {
                            bundle.putString("title", menuItem.title)
                            RewardsActivity::class.java
                        }
                        "native_app_support" -> NativeAppSupportActivity::class.java
                        "more_menu" -> MenuActivity::class.java
                        "maps_menu" -> {
                            // This opens the same MenuActivity as "more_menu", and this flag is
                            // the only thing that marks the map variant.
                            bundle.putBoolean("is_map_type_menu", true)
                            MenuActivity::class.java
                        }
                        "store" -> BuyTicketsActivity::class.java
                        "biometric_sign_in" -> BiometricSettingActivity::class.java
                        "account_photo" -> AccountPhotoActivity::class.java
                        "voucher_code" -> {
                            bundle.putString("EXTRA_KEY_DEFAULT_SCREEN", "VOUCHER_CODE")
                            AuthenticationActivity::class.java
                        }
                        "manage" -> ManageCardsActivity::class.java
                        "notifications" -> NotificationsActivity::class.java
                        "notification_settings" -> NotificationSettingsActivity::class.java
                        "security_question" -> {
                            bundle.putString("title", menuItem.title)
                            bundle.putBoolean("SECURITY_QUESTIONS_SETTING", true)
                            SecurityQuestionActivity::class.java
                        }
                        "ticket_location" -> TicketStorageActivity::class.java
                        "ticket_voucher" -> VoucherRedeemActivity::class.java
                        "password" -> {
                            bundle.putString("EXTRA_KEY_DEFAULT_SCREEN", "CHANGE_PASSWORD")
                            AuthenticationActivity::class.java
                        }
                        "native_schedule" -> SchedulesActivity::class.java
                        "native_fare_capping" -> {
                            bundle.putString("title", menuItem.title)
                            FareCappingActivity::class.java
                        }
                        "hacon_network_maps" -> {
                            // Each hacon screen opens UseTicketsActivity. They differ only in the
                            // fixed title that replaces the menu title and in the "action" extra
                            // added below.
                            bundle.putString("title", "System Map PDFs")
                            UseTicketsActivity::class.java
                        }
                        "hacon_mobility_map" -> {
                            bundle.putString("title", "System Map")
                            UseTicketsActivity::class.java
                        }
                        "hacon_schedule" -> {
                            bundle.putString("title", "Schedule")
                            UseTicketsActivity::class.java
                        }
                        "hacon_nycf_trip_planner" -> {
                            bundle.putString("title", "Trip")
                            UseTicketsActivity::class.java
                        }
                        "hacon_trip_planner" -> {
                            bundle.putString("title", "Trip")
                            UseTicketsActivity::class.java
                        }
                        "hacon_alarms" -> {
                            bundle.putString("title", "Alarms")
                            UseTicketsActivity::class.java
                        }
                        "subscriptions" -> {
                            bundle.putString("title", menuItem.title)
                            ListSubscriptionsActivity::class.java
                        }
                        "two_factor_authentication" -> {
                            bundle.putString("title", menuItem.title)
                            MultiFactorAuthenticationActivity::class.java
                        }
                        else -> null
                    }
                    // Extras are applied in this order: the bundle, then origin, then action. A
                    // later putExtra with a key already in the bundle replaces the bundle's value.
                    if (null != clazz) {
                        intent = Intent(activity, clazz).apply {
                            putExtras(bundle)
                            putExtra("origin", "menu")
                            putExtra("action", action.screen)
                        }
                    }
                }
            }
        }
        return intent
    }

    /**
     * Builds an intent for a file bundled with the app and picks the renderer from the action's
     * format checks. It returns null when the action is missing, is not a static resource, or
     * matches none of PDF, HTML, PNG or JPEG.
     */
    @JvmStatic
    fun getStaticResourcesIntent(context: Context, menuItem: MenuItem, localeCode: String): Intent? {
        val action = menuItem.action
        var intent: Intent? = null
        if (null != action && action.isStaticResource()) {
            // Keeps the text after the last slash of the link. With no slash, lastIndexOf gives -1
            // and the whole link is kept.
            val filenameWithExtension = action.link?.substring(action.link?.lastIndexOf("/")!! + 1)
            val format = filenameWithExtension?.substring(filenameWithExtension.lastIndexOf(".") + 1)
            // The last segment must contain a dot, or substring(0, -1) throws. For example,
            // "docs/Guide.pdf" gives format "pdf" and base name "guide"; the base is lowercased
            // but the extension keeps its case.
            val filenameWithoutExtension = filenameWithExtension?.substring(0, filenameWithExtension.lastIndexOf("."))?.toLowerCase()
            // With locale "en-US" this gives "guide_en-US.pdf"; the locale keeps its hyphen and
            // its case here.
            val localizedFilename = "${filenameWithoutExtension}_${localeCode}.$format"
            when {
                action.isPDF() -> {
                    intent = Intent(context, PdfRendererActivity::class.java).apply {
                        putExtra("title", menuItem.title)
                        // This is the same localized name as localizedFilename, built again
                        // inline.
                        putExtra("filename", "${filenameWithoutExtension}_${localeCode}.$format")
                    }
                }
                action.isHTML() -> {
                    intent = Intent(context, WebViewActivity::class.java).apply {
                        putExtra("title", menuItem.title)
                        // The HTML page is loaded by path from the app's asset folder, for example
                        // guide_en-US.html.
                        putExtra("url", "file:///android_asset/$localizedFilename")
                    }
                }
                action.isPNG() || action.isJPEG() -> {
                    intent = Intent(context, ImageRendererActivity::class.java).apply {
                        putExtra("title", menuItem.title)
                        // Image names carry no extension, and the locale is lowercased with
                        // hyphens turned into underscores, so "Guide.png" under "en-US" becomes
                        // "guide_en_us".
                        putExtra("filename",
                                "$filenameWithoutExtension" + "_" + localeCode.replace("-", "_").toLowerCase())
                    }
                }
            }
        }
        return intent
    }

    /**
     * Opens the page right away in a Custom Tab instead of returning an intent, so the result is
     * null on every path and the work is done as a side effect. Nothing opens when isWebView
     * rejects the action.
     */
    @JvmStatic
    fun getWebViewIntent(context: Context, menuItem: MenuItem, baseUrl: String, isAnonymous: Boolean): Intent? {
        val action = menuItem.action
        var url: String?
        if (null != action && isWebView(action, isAnonymous)) {
            if (action.type.equals("hyperlink", true)) {
                // The toolbar takes the app's primary color, the URL bar hides as the page
                // scrolls, and the page title is shown.
                val customTabsIntent = CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .enableUrlBarHiding().setShowTitle(true).build()
                customTabsIntent.intent.let { CustomTabsHelper.addKeepAliveExtra(context, it) }
                // An external hyperlink opens exactly as given, with no Authorization extra, and
                // WebViewFallback is passed as the fallback argument.
                CustomTabsActivityHelper.openCustomTab(context, customTabsIntent, action.hyperlink, WebViewFallback())
            } else {
                // Maps each screen to a path relative to baseUrl. The match is case-sensitive, so
                // a screen that isWebView accepted in other casing maps to null and nothing opens.
                url = when (action.screen) {
                    "linked_accounts" -> "settings/connections"
                    "password" -> "settings/password"
                    "account" -> "settings/basic"
                    "notification_settings" -> "settings/notifications"
                    "terms_of_service" -> "terms-conditions"
                    else -> null
                }
                if (null != url) {
                    // This is plain concatenation, so baseUrl must end with its own separator; for
                    // example, a base ending in "/" plus "settings/password".
                    url = "$baseUrl$url"
                    val customTabsIntent = CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .enableUrlBarHiding().setShowTitle(true).build()
                    // Unlike the hyperlink branch, these site pages receive the current credential
                    // from getAuthorizationHeader as an "Authorization" intent extra.
                    customTabsIntent.intent.putExtra("Authorization", getAuthorizationHeader())
                    customTabsIntent.intent.let { CustomTabsHelper.addKeepAliveExtra(context, it) }
                    CustomTabsActivityHelper.openCustomTab(context, customTabsIntent, url, WebViewFallback())
                }
            }
        }
        return null
    }
}
