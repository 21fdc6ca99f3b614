package co.tallato.authentication.signin.socialsignin

import android.content.Intent

/**
 * One social sign-in provider (Google, Facebook, Apple). signIn starts the provider's flow from
 * the config's fragment and reports to the config's callback; activityResult hands the provider
 * the result of the activity it started.
 */
interface SocialSignIn {
    fun signIn(config: SocialSignInConfig?)

    fun signOut()

    fun activityResult(requestCode: Int, resultCode: Int, intent: Intent?, config: SocialSignInConfig?)
}
