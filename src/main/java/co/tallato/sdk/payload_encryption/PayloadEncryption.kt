package co.tallato.sdk.payload_encryption

import android.util.Base64
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.PrivateKey
import java.security.MessageDigest
import java.util.GregorianCalendar
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Signs barcode payloads with the installation's signing keys. A key's material comes encrypted
 * with AES/CBC under SHA-256 of the installation id (aii) and the key's iv, both Base64; the
 * signature is HMAC-SHA512 over the payload with that material.
 */
class PayloadEncryption {

    /**
     * The key whose validity window holds the current time; the first one in list order wins.
     */
    fun getCurrentValidPrivateKey(keys: List<PrivateKey>): PrivateKey? {
        val now = GregorianCalendar()
        return keys.firstOrNull {
            val from = ApiUtility.getCalendarFromS(it.validFrom)
            val to = ApiUtility.getCalendarFromS(it.validTo)
            (from == null || !now.before(from)) && (to == null || now.before(to))
        }
    }

    fun sign(payload: ByteArray, key: PrivateKey, aii: String?): ByteArray {
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(keyMaterial(key, aii), "HmacSHA512"))
        return mac.doFinal(payload)
    }

    private fun keyMaterial(key: PrivateKey, aii: String?): ByteArray {
        val encrypted = Base64.decode(key.encryptedPrivateKey ?: "", Base64.DEFAULT)
        val iv = Base64.decode(key.iv ?: "", Base64.DEFAULT)
        val aesKey = MessageDigest.getInstance("SHA-256").digest((aii ?: "").toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(encrypted)
    }
}
