package co.tallato.authentication.signin.socialsignin

/**
 * Results of a social sign-in. signInType is the provider name the flow was built with.
 */
interface SocialSignInCallbacks {
    fun onSignInSuccess(accessToken: String?, email: String?, name: String?, signInType: String?)

    fun onSignInError(errorCode: String?, errorMessage: String?, signInType: String?)

    fun onSignInCancelled()
}
