package co.tallato.authentication.signin.socialsignin

import androidx.fragment.app.Fragment

/**
 * What a social sign-in needs from its host: the fragment that starts the provider's screens and
 * receives their results, and the callback told how the sign-in ended.
 */
class SocialSignInConfig {
    var activity: Fragment? = null
    var callback: SocialSignInCallbacks? = null
}
