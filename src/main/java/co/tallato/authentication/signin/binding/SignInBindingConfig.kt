package co.tallato.authentication.signin.binding

/**
 * What the sign-in layout shows besides the form: the app icon, and one button for each social
 * sign-in named in the list ("google", "facebook", "apple").
 */
class SignInBindingConfig(
    val isAppIconVisible: Boolean,
    val socialSignInList: List<String>?
)
