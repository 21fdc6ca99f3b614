/*
 * Signs the user in with Google Sign-In from Play services and reports the outcome to the callback
 * in the config. signIn builds options that request an ID token for the server client id and the
 * email, creates a client, and launches its sign-in intent for a result. The host then passes that
 * activity result to activityResult, which reads the account from the intent and calls
 * onSignInSuccess, onSignInCancelled or onSignInError. signOut revokes access through the client
 * created by the last signIn.
 */
package co.tallato.authentication.signin.socialsignin

import android.content.Intent
import co.tallato.nywaterway.R
import co.tallato.widgets.util.isOnline
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleSignIn(private val signInType: String) :
    co.tallato.authentication.signin.socialsignin.SocialSignIn {
    /**
     * activityResult ignores any result whose request code is not 9001, so results from other
     * activities can share the same forwarding path.
     */
    private val requestCode = 9001
    private var signInOptions: GoogleSignInOptions? = null
    /**
     * Stays null until signIn runs while online, so calling signOut before that does nothing.
     */
    private var signInClient: GoogleSignInClient? = null

    override fun signIn(config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?) {
        val isOnline = config?.activity?.context?.isOnline() ?: false

        if (isOnline) {
            // The ID token is requested for the server client id string resource, so the returned
            // token is issued for that client id.
            signInOptions = config?.activity?.getString(R.string.server_client_id)?.let {
            // Build a GoogleSignInOptions to request the needed information from the user
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(it)
                    .requestEmail()
                    .build()
            }

            signInClient = config?.activity?.activity?.let {
                com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
                    it,
                    signInOptions!!
                )
            }

            // Run this activity
            config?.activity?.startActivityForResult(signInClient?.signInIntent, requestCode)
        } else
            config?.callback?.onSignInError(null, null, signInType)
    }

    override fun activityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?
    ) {
        if (requestCode == this.requestCode) {
            val task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(intent)
            handleSignInResult(task, config)
        }
    }

    override fun signOut() {
        signInClient?.revokeAccess()
    }

    private fun handleSignInResult(
        completedTask: Task<GoogleSignInAccount>,
        config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?
    ) {
        try {
            // getResult rethrows a failed task's ApiException, and the catch below sorts it by
            // status code.
            val account = completedTask.getResult(ApiException::class.java)

            config?.callback?.onSignInSuccess(
                account?.idToken,
                account?.email,
                null,
                signInType
            )
        } catch (e: ApiException) {
            // Cancellation gets its own callback. Any other status is passed on as its numeric
            // code in string form, so 7 becomes "7".
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED)
                config?.callback?.onSignInCancelled()
            else
                config?.callback?.onSignInError(
                    e.statusCode.toString(),
                    e.message,
                    signInType
                )
        }
    }
}
