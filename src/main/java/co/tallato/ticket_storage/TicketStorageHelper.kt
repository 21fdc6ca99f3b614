package co.tallato.ticket_storage

import android.content.SharedPreferences
import co.tallato.helpers.ConfHelper
import co.tallato.sdk.model.ticket_storage.TicketStorageTargetType

/**
 * Keeps the user's default ticket storage location (device or cloud). Until the user picks one,
 * the organization's purchase option decides: save to device unless it is turned off.
 */
class TicketStorageHelper(
    private val sharedPreferences: SharedPreferences,
    private val confHelper: ConfHelper
) {

    var ticketStorageLocation: TicketStorageTargetType
        get() {
            val stored = sharedPreferences.getString(KEY_TICKET_STORAGE_LOCATION, null)
            return TicketStorageTargetType.values().firstOrNull { it.name == stored }
                ?: if (confHelper.savePassToDevice()) TicketStorageTargetType.TYPE_DEVICE else TicketStorageTargetType.TYPE_CLOUD
        }
        set(value) {
            sharedPreferences.edit().putString(KEY_TICKET_STORAGE_LOCATION, value.name).apply()
        }

    /**
     * True when new passes are to be stored on this device.
     */
    val isSaveToDevice: Boolean
        get() = ticketStorageLocation == TicketStorageTargetType.TYPE_DEVICE

    companion object {
        private const val KEY_TICKET_STORAGE_LOCATION = "ticket_storage_location"
    }
}
