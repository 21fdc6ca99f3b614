package co.tallato.data

import android.content.Context
import android.provider.Settings
import co.tallato.data.sdk.TallatoStore

/**
 * The device's own identifier: the id kept in the app's store under `<packageName>.device_id`
 * when there is one, otherwise the system ANDROID_ID. Gives null when neither is usable, and the
 * caller then falls back to a generated UDID.
 */
class DeviceId(context: Context, private val store: TallatoStore) {

    private val appContext: Context = context.applicationContext ?: context

    fun getId(): String? {
        val storedId = store.getPreference(appContext.packageName + ".device_id")
        if (!storedId.isNullOrEmpty()) return storedId

        val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        // The emulator's well-known ANDROID_ID and short values do not tell devices apart.
        return if (androidId == null || androidId == BROKEN_ANDROID_ID || androidId.length < 15) null
        else androidId
    }

    companion object {
        private const val BROKEN_ANDROID_ID = "9774d56d682e549c"
    }
}
