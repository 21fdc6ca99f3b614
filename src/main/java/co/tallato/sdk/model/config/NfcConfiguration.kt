/*
 * Holds the two NFC flags; null means the key was absent, which is distinct from false.
 */
package co.tallato.sdk.model.config

import com.google.gson.annotations.SerializedName

data class NfcConfiguration(
    @SerializedName("enable_nfc_reader_mode") var enableNFCReaderMode: Boolean? = null,
    @SerializedName("uses_host_card_emulation") var usesHostCardEmulation: Boolean? = null
)
