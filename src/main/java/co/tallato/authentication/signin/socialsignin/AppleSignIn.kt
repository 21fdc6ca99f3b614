/*
 * Signs the user in with Apple through the Firebase Authentication OAuth provider flow and reports
 * the outcome to the callback held in the config. signIn checks connectivity, builds a provider
 * that requests name and email in the device locale, and starts the Firebase web sign-in on the
 * wrapped activity. On success, handleAppleSignInSuccess extracts the ID token, the email and a
 * provider display name. Firebase delivers the result through task listeners, so activityResult
 * has nothing to do, and signOut only signs out of Firebase.
 */
package co.tallato.authentication.signin.socialsignin

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import co.tallato.widgets.util.isOnline
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider

class AppleSignIn(private val signInType: String) : co.tallato.authentication.signin.socialsignin.SocialSignIn {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun signIn(config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?) {
        // A missing config, activity or context counts as offline, which ends in onSignInError
        // with a null code and message.
        val isOnline = config?.activity?.context?.isOnline() ?: false

        if (isOnline) {
            // The locale tag is converted from hyphen form to underscore form, so en-US becomes
            // en_US.
            val provider = OAuthProvider
                .newBuilder("apple.com")
                .setScopes(mutableListOf("name", "email"))
                .addCustomParameter(
                    "locale",
                    config?.activity?.resources?.configuration?.locale?.toLanguageTag()?.replace(
                        "-",
                        "_"
                    )!!
                ).build()

            val firebaseAuth = FirebaseAuth.getInstance()

            config?.activity.apply {
                this?.activity?.let {
                    firebaseAuth
                        .startActivityForSignInWithProvider(
                            this.activity!!,
                            provider
                        )
                        .addOnSuccessListener {
                            handleAppleSignInSuccess(it, config)
                        }
                        .addOnFailureListener { e ->
                            if (e is com.google.firebase.auth.FirebaseAuthWebException && e.errorCode == "ERROR_WEB_CONTEXT_CANCELED")
                                // A cancelled web flow is reported as a cancellation, not an
                                // error. Every other failure passes on its localized message.
                                config?.callback?.onSignInCancelled()
                            else
                                config?.callback?.onSignInError(
                                    null,
                                    e?.localizedMessage,
                                    signInType
                                )
                        }
                }
            }
        } else
            config?.callback?.onSignInError(null, null, signInType)
    }

    private fun handleAppleSignInSuccess(
        authResult: AuthResult?,
        config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?
    ) {
        val user = authResult?.user
        var socialSignInType: String? = ""
        // The display name comes from the second provider-data entry, so it is set only when the
        // user has more than one entry. Otherwise it stays an empty string.
        if (user != null && user.providerData != null && user.providerData!!.size > 1) {
            socialSignInType = user.providerData!![1].displayName

        }

        val email = user?.email

        // The token stays empty unless the result carries an OAuthCredential, in which case that
        // credential's ID token is used.
        var token = ""
        authResult?.let {
            val credential = authResult.credential
            if (credential != null && credential is OAuthCredential) {
                token = credential.idToken
            }
        }

        config?.callback?.onSignInSuccess(token, email, socialSignInType, signInType)
    }

    override fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    override fun activityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?
    ) {
        // Do Nothing
    }
}
