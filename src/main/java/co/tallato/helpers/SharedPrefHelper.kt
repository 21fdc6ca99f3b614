/*
 * Stores the selected agency's UUID and name in the private app-level preferences file; both
 * getters return null until setSelectedAgencyData has stored a value.
 */
package co.tallato.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class SharedPrefHelper(val context: Context) {

    private val defaultPref: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val appLevelPref: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREF_APP_LEVEL, Context.MODE_PRIVATE)
    }

    val selectedAgencyName: String?
        get() {
            return appLevelPref.getString(SHARED_PREF_AGENCY_NAME_KEY, null)
        }

    val selectedAgencyUUID: String?
        get() {
            return appLevelPref.getString(SHARED_PREF_AGENCY_UUID_KEY, null)
        }

    /**
     * Both keys go through one editor and are applied together, so readers see them change at
     * once; a null argument removes that key, so its getter returns null again.
     */
    fun setSelectedAgencyData(uuid: String?, agencyName: String?) {
        appLevelPref.edit().putString(SHARED_PREF_AGENCY_UUID_KEY, uuid)
            .putString(SHARED_PREF_AGENCY_NAME_KEY, agencyName)
            .apply()

    }

    companion object {
        private const val SHARED_PREF_AGENCY_NAME_KEY = "SHARED_PREF_AGENCY_NAME_KEY"
        private const val SHARED_PREF_AGENCY_UUID_KEY = "SHARED_PREF_AGENCY_UUID_KEY"

        const val SHARED_PREF_APP_LEVEL: String = "SHARED_PREF_APP_LEVEL"
    }

}
