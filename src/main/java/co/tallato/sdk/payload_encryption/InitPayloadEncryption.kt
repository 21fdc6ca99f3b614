package co.tallato.sdk.payload_encryption

import android.content.Context
import android.util.Base64

import co.tallato.sdk.PrivateKeyDatabaseManager
import co.tallato.sdk.data.identifiers.IdentifiersRepository

import java.math.BigInteger
import java.security.Security
import java.util.Arrays
import java.util.concurrent.TimeUnit

import org.spongycastle.jce.provider.BouncyCastleProvider

class InitPayloadEncryption {
    companion object {
        init {
            // This runs once, when the companion is first initialized, putting BouncyCastle first
            // in provider priority.
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }
    }

    private val payloadEncryption = PayloadEncryption()

    /**
     * Function for encrypting a payload
     * @param context Application context
     * @param payload Payload object. This field should be "json Object" job, encoded into "Base64".
     * @param validityTimeInSeconds Seconds that the payload should be valid. The default value for this one is 2 minuts and 30 seconds
     * @param identifiersRepository IdentifiersRepository used to get the "aii" value.
     *
     * @return Byte array with the encrypted data
     * */
    fun getEncryptedPayload(
            context: Context,
            payload: String,
            validityTimeInSeconds: Long = 150,
            identifiersRepository: IdentifiersRepository
    ): ByteArray {
        val keys = PrivateKeyDatabaseManager.getInstance(context).privateKeys
        val aii = identifiersRepository.getAttribute("aii")
        val currentKey = payloadEncryption.getCurrentValidPrivateKey(keys)

        // This throws if no valid key is found. The version is written as minimal big-endian
        // bytes, so version 1 gives one byte and the length varies.
        val vspkBytes = BigInteger.valueOf(currentKey!!.signatureKeyVersion.toInt().toLong()).toByteArray()
        // The expiry is the current epoch second plus the validity, 150 by default, also written
        // with a variable length.
        val validTimeBytes = BigInteger.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + validityTimeInSeconds).toByteArray()
        val additionalData = addAll(vspkBytes, validTimeBytes)


        // The signed bytes are the decoded payload, then the version bytes, then the expiry bytes.
        val payloadBytes = addAll(Base64.decode(payload, Base64.DEFAULT), additionalData)

        val hmac = payloadEncryption.sign(payloadBytes, currentKey, aii)

        // Signature is cut or padded to 56 bytes
        val truncatedHMAC: ByteArray = Arrays.copyOf(hmac, 56)

        // The result is the signed bytes followed by exactly 56 signature bytes.
        return addAll(payloadBytes, truncatedHMAC)
    }

    /**
     * Concatenates two byte arrays.
     * */
    private fun addAll(array1: ByteArray, array2: ByteArray): ByteArray {
        val joinedArray = Arrays.copyOf(array1, array1.size + array2.size)
        System.arraycopy(array2, 0, joinedArray, array1.size, array2.size)
        return joinedArray
    }
}
