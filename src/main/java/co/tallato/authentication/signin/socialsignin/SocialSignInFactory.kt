package co.tallato.authentication.signin.socialsignin

/**
 * Builds the social sign-in for a provider name as the sign-in screen names them: "googleplus",
 * "Facebook" or "AppleId". Any other name gives null. The name is also the login type the
 * provider reports back.
 */
object SocialSignInFactory {

    @JvmStatic
    fun build(signInType: String): SocialSignIn? {
        return when (signInType) {
            "googleplus" -> GoogleSignIn(signInType)
            "Facebook" -> FacebookSignIn(signInType)
            "AppleId" -> AppleSignIn(signInType)
            else -> null
        }
    }
}
