/*
 * Holds sign-in form state for data binding. Text-change and focus listeners send the entered
 * email and password into isEmailValid and isPasswordValid. Those methods store each value in
 * fields, set or clear an error string resource, and raise property-change notifications so that
 * bound views refresh. Together the two validity flags drive isValid, the button alpha and
 * performSignIn, which publishes fields through the LiveData from getSignInFields only after both
 * checks have passed. The top-level setError adapter turns the stored resource id into the text a
 * TextInputLayout shows.
 */
package co.tallato.authentication.signin.binding

import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import co.tallato.nywaterway.R
import com.google.android.material.textfield.TextInputLayout

class SignInBindingAdapter : BaseObservable() {

    val fields = SignInFields()
    private val errorFields = SignInErrorFields()

    private val signInFieldsLiveData = MutableLiveData<SignInFields>()

    /**
     * Both flags start false, so isValid stays false until each field has passed validation at
     * least once.
     */
    private var emailValid = false
    private var passwordValid = false

    /**
     * Runs the email check only when the field loses focus; gaining focus does nothing.
     */
    private val emailFocusListener =
        View.OnFocusChangeListener { view, hasFocus -> if (!hasFocus) isEmailValid((view as EditText).text.toString()) }

    fun getEmailFocusChangeListener(): View.OnFocusChangeListener {
        return emailFocusListener
    }

    fun getEmailError(): Int? {
        return errorFields.email
    }

    fun getPasswordError(): Int? {
        return errorFields.password
    }

    fun getFormattedLoginCredential(): String {
        return "${fields.email}-${fields.password}"
    }

    fun isValid(): Boolean {
        return emailValid && passwordValid
    }

    fun getAlphaValue(): Float {
        // The alpha stays dimmed to 0.3 until both fields are valid, then becomes fully opaque.
        return if (isValid()) 1f else .3f
    }

    fun performSignIn() {
        if (isValid()) {
            // Posts the same fields instance, not a copy, and posts nothing while either check is
            // failing.
            signInFieldsLiveData.value = fields
        }
    }

    fun onEmailTextChange(text: CharSequence?) {
        val password = fields.password
        // The email is revalidated on each keystroke only after a password has been entered. With
        // a null or empty password, the check waits for the focus listener.
        if (password?.isNotEmpty() == true)
            isEmailValid(text.toString())
    }

    fun onPasswordTextChanged(password: CharSequence?) {
        isPasswordValid(password.toString())
    }

    fun isEmailValid(emailAddress: String?): Boolean {
        var isValid = false

        // A null address changes nothing and returns false, and emailValid keeps its previous
        // value.
        emailAddress?.let {
            fields.email = it
            // Data binding property ids of the dependent bindings
            notifyPropertyChanged(16)
            notifyPropertyChanged(3)

            if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) {
                errorFields.email = null
                notifyPropertyChanged(9)
                isValid = true
                emailValid = true
            } else {
                errorFields.email = R.string.sign_in_invalid_email
                notifyPropertyChanged(9)
                isValid = false
                emailValid = false
            }
        }
        return isValid
    }

    fun isPasswordValid(password: String?): Boolean {
        var isValid = false

        password?.let {
            fields.password = it
            notifyPropertyChanged(16)
            notifyPropertyChanged(3)

            // Only emptiness is checked, so any non-empty string, even a single space, counts as
            // valid.
            if (it.isNotEmpty()) {
                errorFields.password = null
                notifyPropertyChanged(14)
                isValid = true
                passwordValid = true
            } else {
                errorFields.password = R.string.sign_in_password_cannot_be_empty
                notifyPropertyChanged(14)
                isValid = false
                passwordValid = false
            }
        }
        return isValid
    }

    fun getSignInFields() = signInFieldsLiveData
}

/**
 * Shows the string [errorRes] as the error of the input layout, or clears the error when it is
 * null.
 */
@BindingAdapter("error")
fun setError(view: TextInputLayout, errorRes: Int?) {
    view.error = errorRes?.let { view.context.getString(it) }
}
