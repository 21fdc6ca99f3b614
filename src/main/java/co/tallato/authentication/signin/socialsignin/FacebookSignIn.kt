/*
 * Signs the user in with Facebook through the LoginManager of the Facebook SDK and reports the
 * outcome to the callback in the config. signIn starts a login that asks for the email permission
 * and registers a callback on the CallbackManager. The host must forward activity results to
 * activityResult for that callback to fire. On success, callGraphAPI requests the user's email
 * from the Graph me endpoint and passes it, with the access token, to onSignInSuccess. signOut
 * deletes the app's granted permissions through the Graph API and then logs out locally.
 */
package co.tallato.authentication.signin.socialsignin

import android.content.Intent
import android.os.Bundle
import co.tallato.widgets.util.isOnline
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

class FacebookSignIn(private val signInType: String) :
    co.tallato.authentication.signin.socialsignin.SocialSignIn {
    /**
     * Created once per instance. activityResult feeds it the result that triggers the callback
     * registered in signIn.
     */
    private val callbackManager: CallbackManager? = CallbackManager.Factory.create()
    private val loginManager = LoginManager.getInstance()

    override fun activityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?
    ) {
        callbackManager?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun signIn(config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?) {
        val isOnline = config?.activity?.context?.isOnline() ?: false

        if (isOnline) {
            val permissions = listOf("email")
            loginManager?.logInWithReadPermissions(
                config?.activity,
                permissions
            )
            // The callback is registered after the login has been started, and it is registered
            // again on every signIn call.
            loginManager?.registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        callGraphAPI(loginResult.accessToken, config)
                    }

                    override fun onCancel() {
                        config?.callback?.onSignInCancelled()
                    }

                    override fun onError(e: FacebookException) {
                        if (e is FacebookAuthorizationException &&
                            AccessToken.getCurrentAccessToken() != null
                        )
                            // An authorization error while a token is still cached logs out first,
                            // which clears that token before the error is reported.
                            LoginManager.getInstance().logOut()

                        config?.callback?.onSignInError(null, e.localizedMessage, signInType)
                    }
                })
        } else
            config?.callback?.onSignInError(null, null, signInType)
    }

    override fun signOut() {
        // The logout runs inside the request callback, so it happens only after the DELETE of
        // /me/permissions completes, whatever its outcome.
        val request = GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me/permissions/", null, HttpMethod.DELETE,
            { LoginManager.getInstance().logOut() })
        request.executeAsync()
    }

    private fun callGraphAPI(
        token: AccessToken,
        config: co.tallato.authentication.signin.socialsignin.SocialSignInConfig?
    ) {
        val request = GraphRequest.newMeRequest(token) { obj: JSONObject?, response: GraphResponse? ->
            var email: String? = null
            // If the response has no JSON body or no email key, email stays null and success is
            // still reported with the token.
            if (response?.jsonObject != null) {
                val graphResponse = response.jsonObject
                email = if (graphResponse!!.has("email")) {
                    graphResponse.getString("email")
                } else {
                    null
                }
            }
            config?.callback?.onSignInSuccess(
                token.token,
                email,
                null,
                signInType
            )
        }
        val parameters = Bundle()
        // Limits the me request to the email field.
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }


}
