/*
 * Resolves app configuration for the UI and purchase flows from two sources. Branding colours,
 * supported locales, purchase options and feature switches come from a Conf object.
 * Per-organization flags come from RemoteConfigHelper, keyed by the organization uuid as a string.
 * Locale-specific content such as forms, menus, settings and schedules is reloaded through
 * AssetParser on each access, using a language tag built by matching the device locale against the
 * organization's supported locales. Members read either the `conf` property loaded at construction
 * or the app-wide `CustomerMobileApp.conf` through conf(). setAppRatingConfig makes both refer to
 * the same object.
 */
package co.tallato.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import co.tallato.AssetParser
import co.tallato.CustomerMobileApp
import co.tallato.R.drawable
import co.tallato.domain.model.authentication.Formly
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.config.AppRatingConfig
import co.tallato.sdk.model.config.BarcodeValidation
import co.tallato.sdk.model.config.Branding
import co.tallato.sdk.model.config.ChildOrganization
import co.tallato.sdk.model.config.Conf
import co.tallato.sdk.model.config.Domain
import co.tallato.sdk.model.config.Organization
import co.tallato.sdk.model.config.PassViewRowConfiguration
import co.tallato.sdk.model.config.Themes
import co.tallato.sdk.model.menu.MenuGroup
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.sdk.model.more_info.MoreInfoList
import co.tallato.sdk.model.payment_methods.PaymentsOrderName
import co.tallato.sdk.model.settings.SettingsList
import co.tallato.sdk.remote_config.RemoteConfigHelper
import co.tallato.sdk.schedules.ScheduleItem
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Holds no cache of its own apart from `conf`. Every getter recomputes its value on each access,
 * so changes to the configuration or to the device locale show up on the next read.
 */
class ConfHelper(context: Context,
                          private val assetParser: AssetParser,
                          private val remoteConfigHelper: RemoteConfigHelper) {
    /**
     * Stores the application context so a long-lived helper does not keep an Activity alive.
     * Drawable lookups and the resource configuration read by supportedTransactionLocale all go
     * through it.
     */
    private val context = context.applicationContext
    /**
     * Loaded once from assets when the helper is built. It is reassigned only by
     * setAppRatingConfig. Most getters read this property, while those calling conf() read the
     * app-wide copy, so the two can differ until that method runs.
     */
    var conf: Conf? = assetParser.loadConf()

    /**
     * Reads the application-wide configuration held on CustomerMobileApp instead of the `conf`
     * property. Getters that use it see updates made there even if this helper's own `conf` was
     * not replaced.
     */
    private fun conf(): Conf? = CustomerMobileApp.conf

    /**
     * Prices are integers in the currency's minor unit. Shifting the decimal point left by the
     * currency's default fraction digits gives the major-unit amount. For example, 1250 in USD (2
     * digits) becomes 12.50, and 1250 in JPY (0 digits) stays 1250.0.
     */
    private fun convertToFractionPriceForCurrency(price: Int,
                                                  currency: Currency): Double {
        val bigDecimal = BigDecimal(price)
        val mantissa = bigDecimal.movePointLeft(currency.defaultFractionDigits)
        return mantissa.toDouble()
    }

    private val branding: Branding?
        get() = organization?.branding

    /**
     * Returns the first supported locale flagged as default. It is null when the organization, its
     * locale list or a default entry is missing.
     */
    private val defaultSupportedLocale: Locale?
        get() {
            var wantedSupportedLocale: Locale? = null
            val supportedLocales = organization?.supportedLocales
            if (supportedLocales != null) {
                for (supportedLocale in supportedLocales) {
                    if (supportedLocale.isDefault) {
                        // Builds a BCP 47 tag from the configured codes, so languageCode "en" and
                        // countryCode "US" give the locale en-US.
                        wantedSupportedLocale = Locale.forLanguageTag(supportedLocale.languageCode + "-" + supportedLocale.countryCode)
                        break
                    }
                }
            }
            return wantedSupportedLocale
        }

    private val themes: Themes?
        get() = branding?.themes

    /**
     * Picks the locale used for prices and localized assets. It uses the device's top locale when
     * a supported entry matches both its language and its country, ignoring case. Otherwise it
     * falls back to the configured default, and then to the device locale itself. Example: device
     * fr-CA with supported en-US (default) and es-US resolves to en-US.
     */
    private val supportedTransactionLocale: Locale
        get() {
            val supportedLocales = organization?.supportedLocales
            // Index 0 is the user's most preferred locale in the resource configuration. This can
            // differ from Locale.getDefault(), which the date and time formats use instead.
            val currentLocale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
            val currentLanguageTag = currentLocale.toLanguageTag()
            var wantedSupportedLocale: Locale? = null

            if (supportedLocales != null) {
                for (supportedLocale in supportedLocales) {
                    if (supportedLocale.languageCode.equals(currentLocale.language, ignoreCase = true) && supportedLocale.countryCode.equals(currentLocale.country, ignoreCase = true)) {
                        wantedSupportedLocale = currentLocale
                        break
                    }
                }
            }
            if (wantedSupportedLocale == null) {
                wantedSupportedLocale = defaultSupportedLocale
            }
            // The final fallback means the result is never null, even when the organization lists
            // no locales at all.
            return wantedSupportedLocale ?: Locale.forLanguageTag(currentLanguageTag)
        }

    /**
     * True only when security questions are enabled and blockAppAccess is also set. A missing
     * securityQuestion section or flag yields false.
     */
    fun blockAccessWithoutSecurityQuestions(): Boolean {
        var answer = isSecurityQuestionsEnabled
        answer = answer && (conf?.configuration?.securityQuestion?.blockAppAccess
            ?: false)
        return answer
    }

    // CLIENT
    fun clientId(): String? {
        // Any exception while walking the client chain is swallowed. In that case, and when any
        // link is null, the result is null.
        try {
            val conf = conf
            return conf?.clients?.customerMobile?.client?.clientId
        } catch (ignored: Exception) {
        }

        return null
    }

    // ACCENT THEME
    val accentThemeAccentColor: Int
        get() = parseColor(themes?.accentTheme?.accentColor)

    /**
     * Each theme colour getter reads its hex string from the branding themes and runs it through
     * parseColor on every access. A value Color.parseColor cannot read makes it throw
     * IllegalArgumentException instead of returning a fallback.
     */
    val accentThemeBacgroundColor: Int
        get() = parseColor(themes?.accentTheme?.backgroundColor)

    val accentThemePrimaryTextColor: Int
        get() = parseColor(themes?.accentTheme?.primaryColor)

    val accentThemeSecondaryTextColor: Int
        get() = parseColor(themes?.accentTheme?.secondaryColor)

    /**
     * Reloaded through AssetParser with the current locale tag on every access, so a change of
     * device locale is picked up without rebuilding this helper. The same holds for the other
     * form, menu and list getters.
     */
    val accountManagementForms: MutableList<Formly>
        get() = assetParser.loadDefaultAccountManagementFormList(supportedLocaleLanguageTag) as MutableList<Formly>

    // BACKGROUND THEME
    val backgroundThemeAccentColor: Int
        get() = parseColor(themes?.backgroundTheme?.accentColor)

    val backgroundThemeBackgroundColor: Int
        get() = parseColor(themes?.backgroundTheme?.backgroundColor)

    val backgroundThemePrimaryTextColor: Int
        get() = parseColor(themes?.backgroundTheme?.primaryColor)

    val backgroundThemeSecondaryTextColor: Int
        get() = parseColor(themes?.backgroundTheme?.secondaryColor)

    val barcodeValidation: BarcodeValidation?
        get() = organization?.passConfiguration?.barcodeValidation

    val changePasswordForms: MutableList<Formly>
        get() = assetParser.loadDefaultChangePasswordFormList(supportedLocaleLanguageTag) as MutableList<Formly>

    /**
     * Scans all child organizations without stopping at a match. If several children share the
     * uuid, the last one's display name wins. No match, or no child list, returns null.
     */
    fun getChildOrganizationName(organizationId: String?): String? {
        var childOrganizationName: String? = null
        val childOrganizations = conf?.organization?.childOrganizations
        if (childOrganizations != null) {
            for (childOrganization in childOrganizations) {
                if (childOrganization.uuid == organizationId) {
                    childOrganizationName = childOrganization.displayName
                }
            }
        }
        return childOrganizationName
    }

    // child organizations
    val childOrganizations: List<ChildOrganization>?
        get() = organization?.childOrganizations

    // COLLECTION THEME
    val collectionThemeAccentColor: Int
        get() = parseColor(themes?.collectionTheme?.accentColor)

    val collectionThemeBackgroundColor: Int
        get() = parseColor(themes?.collectionTheme?.backgroundColor)

    val collectionThemePrimaryTextColor: Int
        get() = parseColor(themes?.collectionTheme?.primaryColor)

    val collectionThemeSecondaryTextColor: Int
        get() = parseColor(themes?.collectionTheme?.secondaryColor)

    // CONFIGURATION
    fun getConfigurationPurchaseOptionsCurrency(price: Int): Double {
        // The integer price is in minor units and is converted to a major-unit double.
        // Currency.getInstance throws when the configured code is absent or is not a known ISO
        // 4217 code.
        val currencyCode = conf?.configuration?.purchaseOptions?.currencyCode
        val currency = Currency.getInstance(currencyCode)
        return convertToFractionPriceForCurrency(price, currency)
    }

    val configurationPurchaseOptionsCurrencyCode: String?
        get() = conf?.configuration?.purchaseOptions?.currencyCode

    /**
     * Same as the two-argument form with fraction digits shown.
     */
    fun getConfigurationPurchaseOptionsCurrencySymbol(price: Int): String {
        return getConfigurationPurchaseOptionsCurrencySymbol(price, false)
    }

    /**
     * Formats a minor-unit price with the transaction locale's currency pattern but the
     * organization's configured currency. The locale therefore controls symbol placement and
     * separators, while the currency controls the symbol.
     */
    fun getConfigurationPurchaseOptionsCurrencySymbol(price: Int, hideFractionDigits: Boolean): String {
        val currencyCode = conf?.configuration?.purchaseOptions?.currencyCode
        val currency = Currency.getInstance(currencyCode)
        val format = NumberFormat.getCurrencyInstance(supportedTransactionLocale)
        // A locale whose own currency has no fraction digits yields a format capped at 0 digits.
        // This forces two digits so prices still show cents. The check runs before the configured
        // currency is applied.
        if (format.maximumFractionDigits == 0) {
            format.minimumFractionDigits = 2
            format.maximumFractionDigits = 2
        }
        format.currency = currency
        // Drops the fraction after the other settings, so the amount is rounded by the format. For
        // example, 1299 in USD under en-US prints "$12.99" normally and "$13" with fractions
        // hidden.
        if (hideFractionDigits) {
            format.maximumFractionDigits = 0
        }
        return format.format(convertToFractionPriceForCurrency(price, currency))
    }

    /**
     * When the organization or its uuid is null, Kotlin's toString() on the nullable value
     * produces the text "null". The remote lookup then still runs with that key. The same applies
     * to every remote-config getter below.
     */
    val countryCode: String?
        get() = remoteConfigHelper.getCountryCode(conf?.organization?.uuid.toString())

    // DATA THEME
    val dataThemeAccentColor: Int
        get() = parseColor(themes?.dataTheme?.accentColor)

    val dataThemeBackgroundColor: Int
        get() = parseColor(themes?.dataTheme?.backgroundColor)

    val dataThemePrimaryTextColor: Int
        get() = parseColor(themes?.dataTheme?.primaryColor)

    /**
     * Matches supported entries by comparing "language_country" with
     * Locale.getDefault().toString(), for example "en_US". A default entry is remembered only when
     * it is not itself the match. The matched entry's format wins, then the default's. The
     * default's locale is built from its language code alone.
     */
    val dateDisplayFormat: SimpleDateFormat
        get() {
            val supportedLocales = organization?.supportedLocales
            val currentLocale = Locale.getDefault()
            var currentFormat: String? = null
            var currentLang: Locale? = null
            var defaultFormat: String? = null
            var defaultLang: String? = null
            if (supportedLocales != null) {
                for (supportedLocale in supportedLocales) {
                    if (supportedLocale.languageCode + "_" + supportedLocale.countryCode == currentLocale.toString()) {
                        currentFormat = supportedLocale.dateDisplayFormat
                        currentLang = currentLocale
                    } else if (supportedLocale.isDefault) {
                        defaultFormat = supportedLocale.dateDisplayFormat
                        defaultLang = supportedLocale.languageCode
                    }
                }
            }
            val dateFormat = currentFormat ?: defaultFormat
            val locale = currentLang ?: defaultLang?.let { Locale.forLanguageTag(it) }

            // The format and locale must both resolve, so an organization without a matching or
            // default entry makes this getter throw. The same is true for any method that reads
            // it.
            if (dateFormat == null || locale == null) throw IllegalStateException("Date format not found.")


            return SimpleDateFormat(dateFormat, locale)
        }

    val domain: Domain?
        get() = conf?.domain

    fun getDrawableById(drawableId: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * getDrawableRes returns -1 on a failed lookup. Both that and 0 are treated as "not found" and
     * give null rather than an exception.
     */
    fun getDrawableByName(drawableName: String): Drawable? {
        val resId = getDrawableRes(drawableName)
        return if (resId > 0) ContextCompat.getDrawable(context, resId) else null
    }

    /**
     * Looks up the name as a field of the R.drawable class imported from co.tallato.R by
     * reflection. The name must match the resource name exactly, for example "ic_logo" and not
     * "ic_logo.png".
     */
    fun getDrawableRes(drawableName: String): Int = getResId(drawableName, drawable::class.java)

    /**
     * Reads the static int field with the given name from the class. Any reflection failure, such
     * as an unknown name, is logged and turned into -1.
     */
    private fun getResId(resName: String, c: Class<*>): Int {

        try {
            val idField = c.getDeclaredField(resName)
            // For a static field the object argument to getInt is ignored, so passing the Field
            // itself still reads the class value.
            return idField.getInt(idField)
        } catch (ex: Exception) {
            Timber.e(ex.localizedMessage)
            return -1
        }

    }

    /**
     * Reads the app-wide configuration and defaults to true when the NFC section or the flag is
     * absent.
     */
    val enableNFCReaderMode: Boolean
        get() = conf()?.configuration?.nfcConfiguration?.enableNFCReaderMode ?: true

    val fareMediumCardDetails: MoreInfoList
        get() = assetParser.loadDefaultFareMediumCardDetails(supportedLocaleLanguageTag)
                ?: MoreInfoList()

    val forgotPasswordForms: MutableList<Formly>
        get() = assetParser.loadDefaultForgotPasswordFormList(supportedLocaleLanguageTag) as MutableList<Formly>

    /**
     * The timestamp is in epoch milliseconds, as Date(long) expects, and the result is "<date>,
     * <time>". A value of 0 returns null. Both formats are resolved before the zero check, so a
     * missing locale format throws even for 0.
     */
    fun getFormattedDateAndTime(linuxTime: Long): String? {
        val simpleDateFormat = dateDisplayFormat
        val timeFormat = timeDisplayFormat

        var formattedDateAndTime: String? = null
        if (linuxTime != 0L) {
            val date = Date(linuxTime)
            val formattedDate = simpleDateFormat.format(date)
            val formattedTime = timeFormat.format(date)
            formattedDateAndTime = "$formattedDate, $formattedTime"
        }
        return formattedDateAndTime
    }

    fun getGTFSURL(): String? = assetParser.getGTFSURL(supportedLocaleLanguageTag)

    // HEADER THEME
    val headerThemeAccentColor: Int
        get() = parseColor(themes?.headerTheme?.accentColor)

    val headerThemeBackgroundColor: Int
        get() = parseColor(themes?.headerTheme?.backgroundColor)

    val headerThemePrimaryTextColor: Int
        get() = parseColor(themes?.headerTheme?.primaryColor)

    val headerThemeSecondaryTextColor: Int
        get() = parseColor(themes?.headerTheme?.secondaryColor)

    // INDICATORS
    val indicatorsError: Int
        get() = parseColor(branding?.indicators?.error)

    val indicatorsSuccess: Int
        get() = parseColor(branding?.indicators?.success)

    /**
     * Defaults to 1 when purchase options do not set a maximum.
     */
    val maxSplitPayments: Int
        get() = conf?.configuration?.purchaseOptions?.maxSplitPayment ?: 1


    val maxTransferCount: Int
        get() = remoteConfigHelper.getMaxTransferCount(conf?.organization?.uuid.toString())

    val nativeAppSupportForms: MutableList<Formly>
        get() = assetParser.loadNativeAppSupportFormList(supportedLocaleLanguageTag) as MutableList<Formly>

    /**
     * Returns the title of the first navigation menu item whose action screen equals the argument,
     * ignoring case. A null argument or no match yields an empty string, not null.
     */
    fun getNavigationMenuScreenTitleFromTheConfig(screen: String?): String? {
        val menuItems = supportedNavigationMenuItems
        for (menuItem in menuItems) {
            val action = menuItem.action
            if (action != null && action.screen != null && action.screen.equals(screen, ignoreCase = true)) {
                return menuItem.title
            }
        }
        return ""
    }

    // NAVIGATION THEME
    val navigationThemeAccentColor: Int
        get() = parseColor(organization?.branding?.themes?.navigationTheme?.accentColor)

    val navigationThemeBackgroundColor: Int
        get() = parseColor(organization?.branding?.themes?.navigationTheme?.backgroundColor)

    val navigationThemePrimaryTextColor: Int
        get() = parseColor(organization?.branding?.themes?.navigationTheme?.primaryColor)

    /**
     * A fixed limit that does not come from either configuration source.
     */
    val maxCartItemCount:Int
    get() = 20

        /**
         * Looks up the payment method's enum name in the configured order map. When the map or the
         * key is missing, it returns 1000.
         */
        fun getOrderOf(paymentMethod: PaymentsOrderName): Int {
        val order = conf?.configuration?.purchaseOptions?.paymentMethodsOrder
        return if (order?.containsKey(paymentMethod.name) == true) order[paymentMethod.name]!! else 1000
    }

    val organization: Organization?
        get() = conf?.organization

    val organizationFareMediumConfigs: List<PassViewRowConfiguration>?
        get() = organization?.passConfiguration?.fareMediumRowConfiguration

    /**
     * Uses the matching child organization's header background when it is non-empty. A child with
     * an empty value does not stop the search. If no child supplies a colour, it falls back to the
     * parent's header background, which parseColor may still reject.
     */
    fun getOrganizationHeaderThemeColor(organizationId: String): Int {
        val childOrganizations = conf?.organization?.childOrganizations
        if (childOrganizations != null) {
            for (child in childOrganizations) {
                if (child.uuid.contentEquals(organizationId)) {
                    val childHeaderBackgroundColor = child.branding.themes.headerTheme.backgroundColor
                    if (childHeaderBackgroundColor != null && childHeaderBackgroundColor.isNotEmpty()) {
                        return parseColor(childHeaderBackgroundColor)
                    }
                }
            }
        }
        return headerThemeBackgroundColor
    }

    val organizationPassRowConfigs: List<PassViewRowConfiguration>?
        get() = organization?.passConfiguration?.passViewRowConfiguration

    /**
     * Replaces every hyphen with an underscore, so "ab-cd-ef" becomes "ab_cd_ef". The result is
     * null when there is no organization uuid.
     */
    val organizationUuid: String?
        get() = organization?.uuid?.replace("-", "_")

    val parentOrganizationDisplayName: String?
        get() = conf?.organization?.displayName

    val pinLength: Int
        get() = remoteConfigHelper.getPinLength(conf?.organization?.uuid.toString())


    /**
     * Starts from 150 and takes the barcode validation refreshRate only when it is set and greater
     * than zero. Zero, negative or missing values all keep 150.
     */
    val qrCodeRefreshRate: Long
        get() {
            var refreshRate: Long = 150
            val organization = conf?.organization
            if (organization != null) {
                val barcodeValidation = organization.passConfiguration?.barcodeValidation
                if (barcodeValidation != null) {
                    val givenRefreshRate = barcodeValidation.refreshRate
                    if (givenRefreshRate != null && givenRefreshRate > 0)
                        refreshRate = givenRefreshRate.toLong()
                }
            }

            return refreshRate
        }

    val scheduleItems: List<ScheduleItem>
        get() = assetParser.loadScheduleItems(supportedLocaleLanguageTag) ?: ArrayList()

    /**
     * A null family returns null without consulting remote config. Otherwise the remote helper's
     * answer for that family and the organization uuid string is returned.
     */
    fun getServiceLevelUUID(family: String?): String? {
        var systemUUID: String? = null

        if (family != null) {
            systemUUID = conf?.organization?.uuid
            systemUUID = remoteConfigHelper.getServiceLevelUUID(family, systemUUID.toString())
        }
        return systemUUID
    }

    val supportedFormlySignUpList: MutableList<Formly>
        get() = assetParser.loadDefaultSignUpFormList(supportedLocaleLanguageTag) as MutableList<Formly>

    /**
     * Joins the transaction locale's language and country with a hyphen, for example "en-US". This
     * string is the key passed to every AssetParser loader in this class.
     */
    val supportedLocaleLanguageTag: String
        get() {
            val locale = supportedTransactionLocale
            return "${locale?.language}-${locale?.country}"
        }

    val supportedMapsMenuList: MoreInfoList
        get() = assetParser.loadDefaultMapsMenuList(supportedLocaleLanguageTag) ?: MoreInfoList()

    val supportedMoreInfoList: MoreInfoList
        get() = assetParser.loadDefaultMoreInfoList(supportedLocaleLanguageTag) ?: MoreInfoList()

    val supportedNavigationMenuItems: List<MenuItem>
        get() = assetParser.loadNavigationMenuItems(supportedLocaleLanguageTag) ?: ArrayList()

    val supportedSettingsList: SettingsList
        get() = assetParser.loadDefaultSettingsList(supportedLocaleLanguageTag) ?: SettingsList()

    /**
     * Searches the signed-in or signed-out settings groups in order and returns the first matching
     * item title. With isScreenCheck, an item's action screen is compared first. Its action type
     * is compared in every case, ignoring case. For example, feature "profile" matches an action
     * type "PROFILE" even when isScreenCheck is false. No match returns an empty string.
     */
    fun getSettingsMenuScreenTitleFromTheConfig(signedIn: Boolean, isScreenCheck: Boolean, feature: String?): String? {
        val menuGroups: List<MenuGroup>?

        if (signedIn) {
            menuGroups = supportedSettingsList.signedInMenuGroups
        } else {
            menuGroups = supportedSettingsList.signedOutMenuGroups
        }

        if (menuGroups != null && menuGroups.isNotEmpty()) {
            for (menuItem in menuGroups) {
                val screenListElements = menuItem.menuItems
                if (screenListElements != null && screenListElements.size > 0) {
                    for (screenElement in screenListElements) {
                        if (screenElement.action != null) {
                            if (isScreenCheck) {
                                val screen = screenElement.action?.screen
                                if (screen != null && screen.equals(feature, ignoreCase = true)) {
                                    return screenElement.title
                                }
                            }

                            val type = screenElement.action?.type
                            if (type != null && type.equals(feature, ignoreCase = true)) {
                                return screenElement.title
                            }
                        }
                    }
                }
            }
        }
        return ""
    }

    val shouldHideCreateButton: Boolean
        get() = remoteConfigHelper.shouldHideCreateButton(conf?.organization?.uuid.toString())

    fun shouldShowTimeSyncAlert(): Boolean =
            remoteConfigHelper.shouldShowTimeSyncAlert(conf?.organization?.uuid.toString())

    fun shouldDisableFareCategorySelection(): Boolean =
            remoteConfigHelper.shouldDisableFareCategorySelection(conf?.organization?.uuid.toString())

    /**
     * Derived from the header background by lowering its HSV value to 70%. For example, pure red
     * #FF0000 becomes roughly #B30000, with the same hue and saturation.
     */
    val statusBarColor: Int
        get() = colorPrimaryToColorPrimaryDark(headerThemeBackgroundColor)


    /**
     * Follows the same matching rules as dateDisplayFormat but reads the time pattern. It throws
     * under the same conditions.
     */
    val timeDisplayFormat: SimpleDateFormat
        get() {
            val supportedLocales = organization?.supportedLocales
            val currentLocale = Locale.getDefault()
            var currentFormat: String? = null
            var defaultFormat: String? = null
            var currentLang: Locale? = null
            var defaultLang: String? = null
            if (supportedLocales != null) {
                for (supportedLocale in supportedLocales) {
                    if (supportedLocale.languageCode + "_" + supportedLocale.countryCode == currentLocale.toString()) {
                        currentFormat = supportedLocale.timeDisplayFormat
                        currentLang = currentLocale
                    } else if (supportedLocale.isDefault) {
                        defaultFormat = supportedLocale.timeDisplayFormat
                        defaultLang = supportedLocale.languageCode
                    }
                }
            }

            if (currentFormat == null) {
                currentFormat = defaultFormat
            }

            if (currentLang == null && defaultLang != null) {
                currentLang = Locale.forLanguageTag(defaultLang)
            }

            if (currentFormat == null || currentLang == null)
                throw IllegalStateException("Date format not found.")

            return SimpleDateFormat(currentFormat, currentLang)
        }

    val transferCountResetPeriod: Int
        get() = remoteConfigHelper.getTransferCountResetPeriod(conf?.organization?.uuid.toString())

    val unAttachPassRowRowConfiguration: List<PassViewRowConfiguration>?
        get() = organization?.passConfiguration?.unAttachPassRowRowConfiguration

    /**
     * Loads the back-arrow icon and tints it with the header theme's primary text colour. The
     * result is null only when ContextCompat cannot load the drawable.
     */
    val upArrowDrawable: Drawable?
        get() {
            val upArrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_icon)
            upArrow?.let {
                upArrow.setTintList(ColorStateList.valueOf(headerThemePrimaryTextColor))
            }
            return upArrow
        }


    /**
     * Runs only when the app-wide configuration exists and its organization has no rating
     * settings. It fills in built-in values, pushes the updated configuration to the SDK, and
     * points this helper's `conf` at the same object. Later calls find the settings present and do
     * nothing.
     */
    fun setAppRatingConfig() {
        val conf = conf()
        if (conf != null && conf.organization?.appRatingConfiguration == null) {
            conf.organization?.appRatingConfiguration = AppRatingConfig(3, 2,
                    43200, 525600, "support@app.example", "https://play.google.com/store/apps/details?id=" + context.packageName)
            TallatoSDK.SDKUtility.setConf(conf)
            this.conf = conf
        }
    }


    val useWordingFare: Boolean
        get() = conf?.configuration?.useWordingFare ?: false

    val voucherCodeForms: MutableList<Formly>
        get() = assetParser.loadDefaultVoucherCodeFormList(supportedLocaleLanguageTag) as MutableList<Formly>

    val voucherCodeLength: Int
        get() = conf?.configuration?.purchaseOptions?.voucherCodeLength ?: 0

    val zipCode: String
        get() = remoteConfigHelper.getZipCode(conf?.organization?.uuid.toString())

    val isAdditionalCCFieldsRequired: Boolean
        get() = conf?.configuration?.purchaseOptions?.isAdditionalCCFieldsRequired ?: false

    val isAppRatingDisabled: Boolean
        get() = remoteConfigHelper.isAppRatingDisabled(conf?.organization?.uuid.toString())

    /**
     * Null or empty methods yield false. Otherwise the method must equal "native", ignoring case.
     */
    val isAuthenticationNative: Boolean
        get() {
            val authenticationMethod = conf?.clients?.customerMobile?.authenticationMethod
            return !TextUtils.isEmpty(authenticationMethod) && authenticationMethod.equals("native", ignoreCase = true)
        }

    val isBiometricAuthenticationEnabled: Boolean
        get() = conf()?.clients?.customerMobile?.biometricAuthenticationEnabled ?: false

    val isCommuterBenefitFundsAllowed: Boolean
        get() = remoteConfigHelper.isCommuterBenefitFundsAllowed(conf?.organization?.uuid.toString())

    /**
     * A separate remote-config lookup from isCommuterBenefitFundsAllowed; each getter returns only
     * its own helper's answer.
     */
    val isCommuterBenefitsFundsAllowed: Boolean
        get() = remoteConfigHelper.isCommuterBenefitsFundsAllowed(conf?.organization?.uuid.toString())

    val isCreditCardAlertMessageEnabled: Boolean
        get() = remoteConfigHelper.isCreditCardAlertMessageEnabled(conf?.organization?.uuid.toString())

    val isDefaultPaymentMethodEnabled: Boolean
        get() = conf()?.configuration?.purchaseOptions?.isDefaultPaymentMethodEnabled ?: false

    /**
     * A matching child organization's own setting wins when it is non-null. Otherwise the parent
     * organization's setting applies, defaulting to false. A null orgUUID skips the child search
     * entirely.
     */
    fun isDisplayLongNameForOd(orgUUID: String?): Boolean {
        orgUUID?.let { id ->
            val childOrganizations = conf?.organization?.childOrganizations
            if (childOrganizations != null) {
                for (childOrganization in childOrganizations) {
                    val displayLongNameForOd = childOrganization.isDisplayLongNameForOd
                    if (childOrganization.uuid == id && displayLongNameForOd != null) {
                        return displayLongNameForOd
                    }
                }
            }
        }
        return conf?.organization?.isDisplayLongNameForOd ?: false
    }

    val isElertSdkEnabled: Boolean
        get() = conf?.organization?.isElertSdkEnabled ?: false

    val isElertSdkEnabledOnTicketsScreen: Boolean
        get() = conf()?.organization?.isElertSdkEnabledOnTicketsScreen ?: false

    /**
     * Reads the app-wide configuration and defaults to true when the flag is absent.
     */
    val isEnableTransferPassInUseTicket: Boolean
        get() = conf()?.organization?.enableTransferPassInUseTicket ?: true


    /**
     * True when the pass view row configuration is missing or empty. Any configured row makes it
     * false.
     */
    val isFaremediaApp: Boolean
        get() {
            val rowConfList = conf()?.organization?.passConfiguration?.passViewRowConfiguration
            return rowConfList?.isEmpty() ?: true
        }

    val isGooglePayEnabledOnStoreScreen: Boolean
        get() = remoteConfigHelper.isGooglePayEnabledOnStoreScreen(conf?.organization?.uuid.toString())

    val isHostCardEmulationEnabled: Boolean
        get() = conf()?.configuration?.nfcConfiguration?.usesHostCardEmulation ?: false

    /**
     * Exact, case-sensitive membership in the configured screen list. It returns false when the
     * list is absent.
     */
    fun isInfoIconEnabledFor(screenIdentifier: String): Boolean {
        return conf?.clients?.customerMobile?.infoIconScreenList?.contains(screenIdentifier) ?: false
    }

    val isLoadMoneyPromotionalCodesAllowed: Boolean
        get() = conf()?.configuration?.purchaseOptions?.allowsLoadMoenyPromotionalCodes ?: false

    val isMultiAgencyOrganisation: Boolean
        get() = remoteConfigHelper.isMultiAgencyOrganisation(conf?.organization?.uuid.toString())

    val isMultiFactorAuthEnabled: Boolean
        get() = remoteConfigHelper.isMultiFactorAuthEnabled(conf?.organization?.uuid.toString())

    /**
     * Same precedence as isDisplayLongNameForOd. A non-null value on the child whose uuid equals
     * orgUUID wins, otherwise the parent's value or false is used.
     */
    fun isMultiPassesActivationEnabled(orgUUID: String?): Boolean {
        val childOrganizations = conf?.organization?.childOrganizations
        if (childOrganizations != null) {
            for (childOrganization in childOrganizations) {
                val multiPassesActivation = childOrganization.multiPassesActivation
                if (childOrganization.uuid == orgUUID && multiPassesActivation != null) return multiPassesActivation
            }
        }
        return conf?.organization?.multiPassesActivation ?: false
    }

    val isNMIEnabled: Boolean
        get() = remoteConfigHelper.isNMIEnabled(conf?.organization?.uuid.toString())

    /**
     * Gives the same answer as isAuthenticationNative. Kotlin's nullable equals returns false for
     * a null method, and any exception is swallowed into false.
     */
    val isNativeLogin: Boolean
        get() {
            var isNativeLogin = false
            try {
                val authenticationMethod = conf?.clients?.customerMobile?.authenticationMethod
                isNativeLogin = authenticationMethod.equals("native", ignoreCase = true)
            } catch (ignore: Exception) {
            }

            return isNativeLogin
        }

    val isNewStoreScreen: Boolean
        get() = conf?.clients?.customerMobile?.isNewStoreScreen ?: false

    /**
     * Defaults to true when the configuration does not set the flag.
     */
    val isNotificationEnabled: Boolean
        get() = conf?.configuration?.notificationEnabled ?: true

    /**
     * Delegates to remote config's check for whether payment is required when the order total is
     * zero.
     */
    val isPaymentMandatory: Boolean
        get() = remoteConfigHelper.isPaymentMandatoryForZeroTotal(conf?.organization?.uuid.toString())

    val isPhotoValidationEnabled: Boolean
        get() = organization?.passConfiguration?.photoValidation?.photoValidationEnabled ?: false

    val isPromotionalCodesAllowed: Boolean
        get() = conf?.configuration?.purchaseOptions?.allowsPromotionalCodes ?: false

    val isRemoveVirtualCardEnabled: Boolean
        get() = remoteConfigHelper.isRemoveVirtualCardEnabled(conf?.organization?.uuid.toString())

    /**
     * Requires the securityQuestion section to exist and be marked enabled.
     */
    val isSecurityQuestionsEnabled: Boolean
        get() {
            val securityQuestion = conf?.configuration?.securityQuestion
            return securityQuestion != null && securityQuestion.isEnabled
        }

    val isSignInCaptchaEnabled: Boolean
        get() = remoteConfigHelper.isSignInCaptchaEnabled(conf?.organization?.uuid.toString())

    val isSignInLogoVisible: Boolean
        get() = conf?.clients?.customerMobile?.shouldShowLogoInSignin ?: false

    val isSignupCaptchaEnabled: Boolean
        get() = remoteConfigHelper.isSignupCaptchaEnabled(conf?.organization?.uuid.toString())

    val isTransferRestrictionEnabled: Boolean
        get() = remoteConfigHelper.isTransferRestrictionEnabled(conf?.organization?.uuid.toString())

    /**
     * Returns true as soon as any fare-medium row has a single-item row type whose item is exactly
     * "transfer_time". A missing configuration returns false. The loop variable shadows the `conf`
     * property only inside the loop.
     */
    val isTransferTimeEnabled: Boolean
        get() {
            val groupConfList = conf?.organization?.passConfiguration?.fareMediumRowConfiguration
                    ?: return false
            if (groupConfList.isNotEmpty()) {
                for (conf in groupConfList)
                    if (conf.singleItemRowType?.item == "transfer_time")
                        return true
            }
            return false
        }

    val isTransferVirtualCardEnabled: Boolean
        get() = remoteConfigHelper.isTransferVirtualCardEnabled(conf?.organization?.uuid.toString())

    val isUPassRegistrationCodeRequired: Boolean
        get() = remoteConfigHelper.isUPassRegistrationCodeRequired(conf?.organization?.uuid.toString())

    val isUpdateProfileCaptchaEnabled: Boolean
        get() = remoteConfigHelper.isUpdateProfileCaptchaEnabled(conf?.organization?.uuid.toString())

    val isUsingOldOrdersEndPoint: Boolean
        get() = conf?.configuration?.purchaseOptions?.usingOldOrderEndpoint ?: false

    val isV2PaymentMethodsEnabled: Boolean
        get() = conf?.configuration?.purchaseOptions?.v2PaymentMethodEnabled ?: false

    /**
     * Accepts the formats Color.parseColor understands, such as "#RRGGBB" or "#AARRGGBB". Anything
     * else throws, as the annotation declares.
     */
    @Throws(IllegalArgumentException::class)
    fun parseColor(hexColor: String?): Int {
        return Color.parseColor(hexColor)
    }

    /**
     * Reads the app-wide configuration and defaults to true when saveToDevice is not configured.
     */
    fun savePassToDevice(): Boolean =
            conf()?.configuration?.purchaseOptions?.saveToDevice ?: true

    // Additional Helpers
    private fun colorPrimaryToColorPrimaryDark(color: Int): Int {
        // Index 2 of the HSV array is value (brightness). Scaling only that index darkens the
        // colour without changing its hue.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.7f
        return Color.HSVToColor(hsv)
    }

    @JvmOverloads
    fun <T> getGooglePayGateway(orgUuid: String, defaultValue: T? = null): T =
            remoteConfigHelper.getGooglePayGateway(orgUuid, defaultValue)

    @JvmOverloads
    fun <T> getGooglePayMerchantId(orgUuid: String, defaultValue: T? = null): T =
            remoteConfigHelper.getGooglePayMerchantId(orgUuid, defaultValue)

    val geetestCaptchaId: String
        get() = remoteConfigHelper.getGeetestCaptchaId(conf?.organization?.uuid.toString())

    val incommMinValue: Int
        get() = remoteConfigHelper.getIncommMinValue(conf?.organization?.uuid.toString())

    val incommMaxValue: Int
        get() = remoteConfigHelper.getIncommMaxValue(conf?.organization?.uuid.toString())

}
