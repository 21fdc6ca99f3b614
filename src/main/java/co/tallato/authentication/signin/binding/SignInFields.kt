package co.tallato.authentication.signin.binding

/**
 * The email and password typed on the sign-in form; both are null until typed.
 */
class SignInFields {
    var email: String? = null
    var password: String? = null
}
