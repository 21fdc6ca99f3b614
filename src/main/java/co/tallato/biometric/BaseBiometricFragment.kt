package co.tallato.biometric

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import co.tallato.base.BaseMvvmFragment
import co.tallato.data.sdk.BiometricKeystore
import co.tallato.nywaterway.R
import co.tallato.widgets.util.isBiometricReady
import timber.log.Timber

/**
 * Base of the sign-in and sign-up screens: biometric login. After a password sign-in the entered
 * credentials can be encrypted with a Keystore key that only a biometric check unlocks
 * ([showBiometricPrompt], [saveCredentialsAndPerformAction]); on a later visit the stored
 * credentials are unlocked the same way and read back ([initiateBiometricLogin],
 * [decryptCredentialAndPerformAction]). The outcome of each prompt goes to
 * [onBiometricAuthenticationSuccess] or [onBiometricAuthenticationError].
 */
abstract class BaseBiometricFragment : BaseMvvmFragment() {

    /** True from the enrolment prompt until its credentials are saved or dropped. */
    private var biometricLoginPending = false

    /** True while the automatic biometric login prompt is up. */
    private var biometricLoginPopupDisplayed = false

    abstract fun onBiometricAuthenticationSuccess(result: BiometricPrompt.AuthenticationResult)

    abstract fun onBiometricAuthenticationError(errorCode: Int, errorMessage: String)

    /**
     * The organisation offers biometric sign-in, the device can do a strong biometric check, and
     * the user has it switched on (biometric settings).
     */
    fun isBiometricSupportedAndEnabled(): Boolean {
        val ctx = context ?: return false
        return confHelper.isBiometricAuthenticationEnabled && ctx.isBiometricReady() &&
            BiometricKeystore.isBiometricEnabled(ctx)
    }

    fun getBiometricEmail(): String? = context?.let { BiometricKeystore.getUserEmail(it) }

    /** Stores the email the biometric credentials belong to; null stores nothing. */
    fun setBiometricEmail(email: String?) {
        val ctx = context ?: return
        if (email != null) BiometricKeystore.saveUserEmail(email, ctx)
    }

    fun setBiometricLoginPending(pending: Boolean) {
        biometricLoginPending = pending
    }

    fun isBiometricLoginPending(): Boolean = biometricLoginPending

    fun setBiometricLoginPopupDisplayed(displayed: Boolean) {
        biometricLoginPopupDisplayed = displayed
    }

    /**
     * Asks for a biometric check that unlocks a new encryption key, so the credentials just
     * entered can be saved. The result goes to the callbacks with the login pending. When no key
     * can be made (Keystore unavailable), the stored biometric data is dropped and
     * [onBiometricUnavailable] runs so the sign-in goes on without biometrics.
     */
    fun showBiometricPrompt(onBiometricUnavailable: () -> Unit) {
        val cipher = try {
            BiometricKeystore.getInitializedCipherForEncryption()
        } catch (e: Exception) {
            Timber.e(e)
            BiometricKeystore.removeBiometricData(context)
            onBiometricUnavailable()
            return
        }
        setBiometricLoginPending(true)
        authenticate(cipher)
    }

    /**
     * Asks for a biometric check that unlocks the stored credentials. With none stored, or a key
     * that no longer opens them (biometrics changed), the stored data is dropped and nothing shows.
     */
    open fun initiateBiometricLogin() {
        val ctx = context ?: return
        val message = BiometricKeystore.getEncryptedMessage(ctx)
        if (message == null) {
            biometricLoginPopupDisplayed = false
            BiometricKeystore.removeBiometricData(ctx)
            return
        }
        val cipher = try {
            BiometricKeystore.getInitializedCipherForDecryption(message.initializationVector)
        } catch (e: Exception) {
            Timber.e(e)
            biometricLoginPopupDisplayed = false
            BiometricKeystore.removeBiometricData(ctx)
            return
        }
        authenticate(cipher)
    }

    /**
     * Encrypts [credential] with the cipher the check unlocked and stores it, switches biometric
     * sign-in on for this email, then runs [action].
     */
    fun saveCredentialsAndPerformAction(
        result: BiometricPrompt.AuthenticationResult,
        credential: String,
        action: () -> Unit
    ) {
        val ctx = context
        val cipher = result.cryptoObject?.cipher
        if (ctx != null && cipher != null) {
            try {
                BiometricKeystore.storeEncryptedMessage(ctx, BiometricKeystore.encryptData(credential, cipher))
                BiometricKeystore.setBiometricEnabled(true, ctx)
            } catch (e: Exception) {
                Timber.e(e)
                BiometricKeystore.removeBiometricData(ctx)
            }
        }
        setBiometricLoginPending(false)
        action()
    }

    /**
     * Decrypts the stored credentials with the cipher the check unlocked and hands the email and
     * password to [action]. They were stored as "email-password"; the stored email tells where the
     * password starts.
     */
    fun decryptCredentialAndPerformAction(
        result: BiometricPrompt.AuthenticationResult,
        action: (email: String, password: String) -> Unit
    ) {
        val ctx = context ?: return
        val cipher = result.cryptoObject?.cipher ?: return
        val message = BiometricKeystore.getEncryptedMessage(ctx) ?: return
        val credential = try {
            BiometricKeystore.decryptData(message.ciphertext, cipher)
        } catch (e: Exception) {
            Timber.e(e)
            BiometricKeystore.removeBiometricData(ctx)
            return
        }
        val storedEmail = getBiometricEmail()
        val email = if (storedEmail != null && credential.startsWith("$storedEmail-", true)) {
            credential.substring(0, storedEmail.length)
        } else {
            credential.substringBefore('-')
        }
        action(email, credential.substring(minOf(email.length + 1, credential.length)))
    }

    private fun authenticate(cipher: javax.crypto.Cipher) {
        val ctx: Context = context ?: return
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(ctx),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    biometricLoginPopupDisplayed = false
                    onBiometricAuthenticationSuccess(result)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    biometricLoginPopupDisplayed = false
                    onBiometricAuthenticationError(errorCode, errString.toString())
                }
            })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.sign_in_signin))
            .setSubtitle(getString(R.string.settings_biometric_description))
            .setNegativeButtonText(getString(android.R.string.cancel))
            .setAllowedAuthenticators(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}
