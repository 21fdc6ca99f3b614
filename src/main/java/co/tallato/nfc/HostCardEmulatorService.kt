/*
 * Emulates a contactless card that returns a payload to an NFC reader through APDU exchanges.
 * onStartCommand stores the payload from the starting intent, and processCommandApdu answers each
 * command with status-word hex strings. A null command or a missing payload gets an error status,
 * a command carrying the configured AID gets 9000, and a GET RESPONSE command gets the payload.
 * The service must be started with the payload extra before the reader asks for it.
 */
package co.tallato.nfc

import android.app.Service
import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import co.tallato.data.util.Utils
import co.tallato.nywaterway.R
import kotlin.jvm.JvmField

class HostCardEmulatorService : HostApduService() {

    companion object {
        @JvmField
        val payloadExtraKey = "INTENT_BARCODE_PAYLOAD"
        private const val SW_SUCCESS = "9000"
        private const val SW_UNKNOWN_ERROR = "6F00"
        private const val SW_FILE_NOT_FOUND = "6A82"
        private const val GET_RESPONSE_PREFIX = "00C0"
        private const val LOG_TAG = "Host Card Emulator: "
    }

    private var payload: ByteArray? = null

    override fun onDeactivated(reason: Int) {
        "Deactivated: ".plus(reason)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int):Int{
        val extraBytes = intent?.extras?.getByteArray(payloadExtraKey)
        // The success status word is appended so the reply already ends with 9000. A start without
        // the extra clears any earlier payload.
        payload = if (extraBytes != null) Utils.concatArrays(
            extraBytes,
            Utils.hexStringToByteArray(SW_SUCCESS)
        ) else null

        // With START_NOT_STICKY the system does not restart the service if it is killed, so the
        // payload is gone until the next start.
        return Service.START_NOT_STICKY
    }

    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray {
        if (commandApdu == null) {
            return Utils.hexStringToByteArray(SW_UNKNOWN_ERROR)
        }

        try {
            val hexCommandApdu = Utils.toHex(commandApdu)
            if (payload == null) {
                return Utils.hexStringToByteArray(SW_FILE_NOT_FOUND)
            }

            // Hex characters 10..42 of the command hold the AID
            if (hexCommandApdu.length >= 42 && hexCommandApdu.substring(10, 42) == getString(R.string.aid)) {
                return Utils.hexStringToByteArray(SW_SUCCESS)
            } else if (hexCommandApdu.contains(getString(R.string.aid), true)) {
                return Utils.hexStringToByteArray(SW_SUCCESS)
            }

            // This is checked only after the AID tests, so a command that contains the AID gets
            // 9000 rather than the payload.
            if (hexCommandApdu.startsWith(GET_RESPONSE_PREFIX)) return payload ?: Utils.hexStringToByteArray(
                SW_UNKNOWN_ERROR
            )
        } catch (e: Exception) {
            // Any exception falls through to the generic 6F00 reply below.
            e.printStackTrace()
        }

        return Utils.hexStringToByteArray(SW_UNKNOWN_ERROR)
    }
}
