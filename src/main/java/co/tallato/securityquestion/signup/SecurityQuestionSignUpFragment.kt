/*
 * Returns the sign-up security questions, or an error, to the activity that opened this screen.
 * The view model comes from the app component through a factory that accepts only
 * SecurityQuestionSignUpViewModel. The base fragment's observe callbacks then set the activity
 * result. A non-empty question list finishes with RESULT_OK, an error finishes with
 * RESULT_CANCELED, and both travel under "SECURITY_QUESTIONS_DATA".
 */
package co.tallato.securityquestion.signup

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.nywaterway.R
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo
import co.tallato.securityquestion.base.SecurityQuestionBaseFragment
import java.util.ArrayList

class SecurityQuestionSignUpFragment : SecurityQuestionBaseFragment() {

    /**
     * The getter builds a new provider on every read, but ViewModelProvider.get caches the
     * instance in this fragment's store. So the factory runs only on the first read, and every
     * later read returns that same view model.
     */
    override val viewModel: SecurityQuestionSignUpViewModel
        get() = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass != SecurityQuestionSignUpViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                return CustomerMobileApp.appComponent.securityQuestionSignUpViewModel as T
            }
        }).get(SecurityQuestionSignUpViewModel::class.java)

    override fun getSubmitButtonText(): String = getString(R.string.sign_up)

    /**
     * An empty list returns without finishing, and so does being offline after the connection
     * dialog is shown, so the screen stays open.
     */
    override fun observeFinalSecurityQuestion(question: ArrayList<SecurityQuestionInfo>) {
        if (question.isEmpty())
            return

        if (!isOnline()) {
            connectionErrorDialog()
            return
        }

        activity?.run {
            val intent = Intent().apply {
                putExtra("SECURITY_QUESTIONS_DATA", question)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()

    }

    override fun observeSuccess(success: SecurityQuestionsResponse) {

    }

    override fun observeError(error: BMError) {
        activity?.run {
            val intent = Intent().apply {
                putExtra("SECURITY_QUESTIONS_DATA", error)
            }
            setResult(Activity.RESULT_CANCELED, intent)
        }
        activity?.finish()
    }

    override fun onOffline() {

    }

    override fun onOnline() {

    }

    companion object
}
