/*
 * Reads JSON files bundled in the app's assets and turns them into model objects with the Gson
 * instance from GsonFactory. Loaders that depend on locale pass a file-name pattern to getClazz,
 * which tries a ranked list of language codes and parses the first file it can read. The conf,
 * country and state loaders read one fixed file name with no fallback. Loaders return null when
 * nothing could be read, except the country and state loaders, which return an empty list.
 */
package co.tallato

import android.content.Context
import co.tallato.add_payment_card.Items
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.BMResponse
import co.tallato.helpers.GsonFactory
import co.tallato.sdk.model.config.Conf
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.sdk.model.more_info.MoreInfoList
import co.tallato.sdk.model.navigationitems.NavigationItems
import co.tallato.sdk.model.settings.SettingsList
import co.tallato.sdk.schedules.ScheduleItem
import co.tallato.sdk.schedules.Schedules
import co.tallato.widgets.util.getDeviceLocale
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStream
import timber.log.Timber

class AssetParser(context: Context?) {
    /**
     * Only the application context is kept, not the one passed in; with a null context every asset
     * read returns null, so every loader gives null or an empty list.
     */
    private val context: Context? = context?.applicationContext

    companion object

    /**
     * Builds the candidate codes and parses the first file that reads. Example: device locale
     * "fr-CA", locale "de" and format "settings_%s.json" give settings_fr-CA.json,
     * settings_fr.json, settings_de.json, settings_de.json (substringBefore returns the whole
     * string when there is no dash), then settings_en.json and settings_en-US.json.
     */
    private fun <T> getClazz(format: String, locale: String?, clazz: Class<T>): T? {
        // List of files possibly available to check for translation in order of priority.
        val paths = ArrayList<String>()
        // First Priority.
        context?.getDeviceLocale()?.apply {
            paths.add(this) //  Locale Variant.
            paths.add(this.substringBefore("-")) // Locale Root.
        }

        // Second Priority.
        locale?.apply {
            paths.add(this) //  Locale Variant.
            paths.add(this.substringBefore("-")) // Locale Root.
        }
        // Fallback language root.
        paths.add("en")
        // Fallback language variant.
        paths.add("en-US")

        var data : T? = null
        // Stop at the first file that exists.
        run loop@{
            paths.forEach {
                readAssetFile(String.format(format, it))?.apply {
                    // Once a file is read the search stops even if Gson yields null, so later
                    // fallbacks are not tried; a parse exception is not caught here and reaches
                    // the caller.
                    data = getGson()?.fromJson<T>(this, clazz)
                    return@loop
                }
            }
        }
        return data
    }

    private fun getGson(): Gson? {
        return GsonFactory.getGson()
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null; a missing file makes AssetManager.open
     * throw an IOException, which is logged and turned into null so getClazz moves on to the next
     * candidate.
     */
    private fun readAssetFile(fileName: String): String? {
        var json: String? = null
        try {
            val stream: InputStream? = context?.resources?.assets?.open(fileName)
            val size: Int? = stream?.available()
            val buffer: ByteArray? = if (size != null) ByteArray(size) else null
            stream?.read(buffer)
            stream?.close()
            if (buffer != null) {
                json = String(buffer, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            Timber.e("$e")
        }
        return json
    }

    /**
     * Reads the same schedules file as loadScheduleItems but keeps only its gtfs_url.
     */
    fun getGTFSURL(lang: String?): String? {
        return getClazz("schedules_%s.json", lang, Schedules::class.java)?.gtfs_url
    }

    /**
     * Gson returns null for a null JSON string, so a missing conf.json gives a null Conf rather
     * than an exception.
     */
    fun loadConf(): Conf? {
        return getGson()?.fromJson<Conf?>(readAssetFile("conf.json"), Conf::class.java)
    }

    /**
     * The TypeToken keeps the Items element type after erasure; a missing file or a null parse
     * result becomes a new empty list.
     */
    fun loadCountries(): MutableList<Items> {
        return getGson()?.fromJson<MutableList<Items>>(
            readAssetFile("countries.json"), object : TypeToken<MutableList<Items>>() {}.type
        ) ?: ArrayList()
    }

    fun loadDefaultAccountManagementFormList(locale: String?): List<Formly>? {
        // The form loaders share the BMResponse wrapper and unwrap data.formly; a null at any step
        // gives null.
        return getClazz("formly_account_management_%s.json", locale, BMResponse::class.java)?.data?.formly
    }

    fun loadDefaultChangePasswordFormList(locale: String?): List<Formly>? {
        return getClazz("formly_change_password_%s.json", locale, BMResponse::class.java)?.data?.formly
    }

    fun loadDefaultFareMediumCardDetails(locale: String?): MoreInfoList? {
        return getClazz("fare_medium_card_details_%s.json", locale, MoreInfoList::class.java)
    }

    fun loadDefaultForgotPasswordFormList(locale: String?): List<Formly>? {
        return getClazz("formly_forgot_password_%s.json", locale, BMResponse::class.java)?.data?.formly
    }

    fun loadDefaultMapsMenuList(locale: String?): MoreInfoList? {
        return getClazz("maps_menu_%s.json", locale, MoreInfoList::class.java)
    }

    fun loadDefaultMoreInfoList(locale: String?): MoreInfoList? {
        return getClazz("more_menu_%s.json", locale, MoreInfoList::class.java)
    }

    fun loadDefaultSettingsList(locale: String?): SettingsList? {
        return getClazz("settings_%s.json", locale, SettingsList::class.java)
    }

    fun loadDefaultSignUpFormList(locale: String?): List<Formly>? {
        return getClazz("formly_sign_up_%s.json", locale, BMResponse::class.java)?.data?.formly
    }

    fun loadDefaultVoucherCodeFormList(locale: String?): List<Formly>? {
        return getClazz("formly_voucher_code_%s.json", locale, BMResponse::class.java)?.data?.formly
    }

    fun loadNativeAppSupportFormList(locale: String?): List<Formly>? {
        return getClazz("app_support_%s.json", locale, BMResponse::class.java)?.data?.formly
    }

    fun loadNavigationMenuItems(locale: String?): List<MenuItem>? {
        return getClazz("navigation_%s.json", locale, NavigationItems::class.java)?.navigationItems
    }

    fun loadScheduleItems(locale: String?): List<ScheduleItem>? {
        return getClazz("schedules_%s.json", locale, Schedules::class.java)?.schedule_items
    }

    /**
     * Same as loadCountries, but reads states_us.json.
     */
    fun loadStates(): MutableList<Items> {
        return getGson()?.fromJson<MutableList<Items>>(
            readAssetFile("states_us.json"), object : TypeToken<MutableList<Items>>() {}.type
        ) ?: ArrayList()
    }
}
