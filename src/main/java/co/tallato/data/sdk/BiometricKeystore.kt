/*
 * Keeps an AES-GCM key in the Android Keystore that needs user authentication, and hands out
 * ciphers initialised with that key. It also stores the biometric flag, the user email and a
 * JSON-serialised EncryptedMessage in one private SharedPreferences file. To encrypt, call
 * getInitializedCipherForEncryption, then encryptData, then storeEncryptedMessage. Later,
 * getEncryptedMessage supplies the IV for getInitializedCipherForDecryption, and decryptData turns
 * the ciphertext back into a UTF-8 string. The object holds no fields, so each call reopens the
 * keystore or the preferences.
 */
package co.tallato.data.sdk

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import co.tallato.domain.model.biometric.EncryptedMessage
import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object BiometricKeystore {
    /**
     * Removing the entry makes the next getOrCreateSecretKey call generate a new key. The default
     * name is the one that the cipher methods use.
     */
    private fun deleteKey(keyName: String = "TallatoBiometricKey") {
        val keyStore =
            KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(keyName)
    }

    private fun getCipher(): Cipher {
        return Cipher.getInstance("AES/GCM/NoPadding")
    }

    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        // If Secretkey was previously created for that keyName, then grab and return it.
        val keyStore =
            KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null) // Keystore must be loaded before it can be accessed
        // An existing key stored under keyName is returned, so the generation below runs only on
        // first use or after deleteKey.
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        // if you reach here, then a new SecretKey must be generated for that keyName
        val paramsBuilder =
            KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        paramsBuilder.apply {
            setBlockModes("GCM")
            setEncryptionPaddings("NoPadding")
            setKeySize(128)
            // Because user authentication is required, the key can't be used until the user
            // authenticates. The GCM mode and NoPadding here must match the transformation in
            // getCipher.
            setUserAuthenticationRequired(true)
        }

        val keyGenParams = paramsBuilder.build()
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        )
        keyGenerator.init(keyGenParams)
        // Generating through the AndroidKeyStore provider also stores the key under keyName, which
        // lets the lookup above find it next time.
        return keyGenerator.generateKey()
    }


    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String {
        // With GCM, doFinal also checks the authentication tag, so a wrong IV, the wrong key or
        // altered ciphertext makes it throw instead of returning bytes.
        val plaintext = cipher.doFinal(ciphertext)
        return String(plaintext, Charset.forName("UTF-8"))
    }

    fun encryptData(plaintext: String, cipher: Cipher): EncryptedMessage {
        val ciphertext = cipher.doFinal(
            plaintext.toByteArray(
                Charset.forName(
                    "UTF-8"
                )
            )
        )
        // The encrypt cipher was initialised without an IV, so the provider chose one. That IV
        // must be saved with the ciphertext, or decryption can't be set up.
        return EncryptedMessage(ciphertext, cipher.iv)
    }

    fun getEncryptedMessage(context: Context): EncryptedMessage? {
        val serializedEncryptedMessagedObj = context.getSharedPreferences(
            "TallatoBiometricPreference",
            Context.MODE_PRIVATE
        ).getString(
            "BiometricSecretKey",
            null
        )
        // When nothing is stored, getString returns null and Gson.fromJson returns null for a null
        // string, so the result is null.
        return Gson().fromJson(serializedEncryptedMessagedObj, EncryptedMessage::class.java)
    }

    fun getInitializedCipherForDecryption(initializationVector: ByteArray?): Cipher {
        val cipher = getCipher()
        val secretKey =
            getOrCreateSecretKey("TallatoBiometricKey")
        // The 128 is the GCM tag length in bits, and the IV must be the one saved in the
        // EncryptedMessage at encryption time.
        cipher.init(
            Cipher.DECRYPT_MODE,
            secretKey,
            GCMParameterSpec(128, initializationVector)
        )
        return cipher
    }


    fun getInitializedCipherForEncryption(): Cipher {
        val cipher = getCipher()
        val secretKey =
            getOrCreateSecretKey("TallatoBiometricKey")
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (e: KeyPermanentlyInvalidatedException) {
            // After a permanent invalidation, the old entry is deleted, a new key is generated and
            // init is tried once more. Data encrypted under the old key can no longer be decrypted
            // with the new one.
            deleteKey()
            cipher.init(
                Cipher.ENCRYPT_MODE, getOrCreateSecretKey(
                    "TallatoBiometricKey"
                )
            )
        }
        return cipher
    }

    fun getUserEmail(context: Context) : String?{
        val sharedPref = context.getSharedPreferences(
            "TallatoBiometricPreference",
            Context.MODE_PRIVATE
        )
        return sharedPref.getString(
            "SharedPrefBiometricUserEmail", null
        )
    }

    fun isBiometricEnabled(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences(
            "TallatoBiometricPreference",
            Context.MODE_PRIVATE
        )
        return sharedPref.getBoolean(
            "SharedPrefBiometricEnabled", false
        )
    }

    fun removeBiometricData(context: Context?) {
        val sharedPref = context?.getSharedPreferences(
            "TallatoBiometricPreference",
            Context.MODE_PRIVATE
        )
        val editor = sharedPref?.edit()
        // With a null context every step is skipped through the null-aware calls. Otherwise all
        // three entries are removed in one apply.
        editor?.remove("SharedPrefBiometricUserEmail")?.remove(
            "BiometricSecretKey")?.remove(
                "SharedPrefBiometricEnabled")
            ?.apply()
    }

    fun saveUserEmail(email: String, context: Context) {
        val sharedPref = context.getSharedPreferences(
            "TallatoBiometricPreference",
            Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            putString("SharedPrefBiometricUserEmail", email)
            // apply makes the value visible to reads in this process at once, but writes it to
            // disk asynchronously.
            apply()
        }
    }

    fun setBiometricEnabled(isEnabled: Boolean, context: Context) {
        val sharedPref = context.getSharedPreferences(
            "TallatoBiometricPreference",
            Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            putBoolean("SharedPrefBiometricEnabled", isEnabled)
            apply()
        }
    }

    fun storeEncryptedMessage(context: Context, encryptedMessage: EncryptedMessage?) {
        // Gson turns a null encryptedMessage into the string "null". getEncryptedMessage then
        // parses that string back to null.
        val serializedEncryptedMessageObj = Gson().toJson(encryptedMessage)
        with(
            context.getSharedPreferences("TallatoBiometricPreference", Context.MODE_PRIVATE)
                .edit()
        ) {
            putString("BiometricSecretKey", serializedEncryptedMessageObj)
            apply()
        }
    }
}
