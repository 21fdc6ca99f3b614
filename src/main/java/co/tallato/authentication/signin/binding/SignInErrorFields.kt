package co.tallato.authentication.signin.binding

/**
 * The string resource of the error shown under each sign-in field, or null when the field is
 * valid.
 */
class SignInErrorFields {
    var email: Int? = null
    var password: Int? = null
}
