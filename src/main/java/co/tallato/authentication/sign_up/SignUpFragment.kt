/*
 * Runs a sign-up screen from form display through account creation to leaving the activity. A
 * FormlyAdapter shows the form loaded by SignUpViewModel, and its text and dropdown events collect
 * trimmed values in formValues. The sign-up button validates the form, may pass through a
 * security-question screen and a captcha, then calls viewModel.signUp with formValues. Results
 * come back through LiveData observers: errors restore the form, an email-verification result
 * shows a dialog that logs out, and a returned user may go through biometric and MFA enrollment
 * before onUserSignedIn animates a checkmark and finishes or redirects the activity. pendingUser
 * carries that user to the biometric callbacks, and startTime and submitTime feed the analytics
 * durations.
 */
package co.tallato.authentication.sign_up

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.authentication.AuthenticationActivity
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity
import co.tallato.biometric.BaseBiometricFragment
import co.tallato.captcha.GTCaptcha
import co.tallato.data.sdk.BiometricKeystore
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.BMError
import co.tallato.formly.adapter.FormlyAdapter
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.common.User
import co.tallato.securityquestion.SecurityQuestionActivity
import co.tallato.settings.SettingsActivity
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.widgets.transition.SuperAutoTransition
import co.tallato.widgets.util.Util
import co.tallato.widgets.util.announce
import co.tallato.sdk.hide
import co.tallato.sdk.invisible
import co.tallato.sdk.show
import com.afollestad.materialdialogs.MaterialDialog
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_sign_up.*
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

@Suppress("FragmentConstructor", "LongMethod", "MemberVisibilityCanBePrivate")
class SignUpFragment : BaseBiometricFragment() {

    /**
     * Holds the adapter event subscriptions made in onViewCreated; onDestroyView clears them so
     * the form stops forwarding events once the view is gone.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Filled by onInject, then replaced in onViewCreated by the instance that ViewModelProvider
     * keeps for this fragment.
     */
    @Inject
    lateinit var viewModel: SignUpViewModel
    private lateinit var formlyAdapter: FormlyAdapter
    /**
     * Maps each form field key to its latest trimmed value, overwritten on every edit, and is
     * passed whole to viewModel.signUp.
     */
    private val formValues = mutableMapOf<String, Any>()
    /**
     * Milliseconds when the fragment was created; analytics measures time on screen from here.
     */
    private var startTime = 0L
    /**
     * Milliseconds when sign-up was submitted, set just before the captcha step; success analytics
     * measures up to this point.
     */
    private var submitTime = 0L
    /**
     * Last user from userData; the biometric callbacks run after the prompt closes and read the
     * user from here.
     */
    private var pendingUser: User? = null

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    /**
     * MFA activity result handler
     */
    lateinit var mfaActivityResultHandler: ActivityResultLauncher<Intent>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits until the formData observer has filled the list and posts
        // startPostponedEnterTransition.
        postponeEnterTransition()
        startTime = System.currentTimeMillis()
        // The title and drawer setting are applied only when the host activity has a support
        // action bar.
        val supportActionBar = (activity as AuthenticationActivity?)?.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = getString(R.string.sign_up)
            (activity as AuthenticationActivity).enableOrDisableDrawerHack(true)
        }
        // Needed so onPrepareOptionsMenu is called to hide the notification item.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscriptions.clear()
        // Brings back the action bar, which showLoadingTransition may have hidden.
        showActionBar(true)
        formlyAdapter.cleanUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val signUpViewModel: SignUpViewModel =
            CustomerMobileApp.appComponent.getSignUpViewModel()

        // The factory runs only when this fragment's ViewModelStore has no SignUpViewModel yet; on
        // later calls the stored instance is returned and the new appComponent instance is not
        // used.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass == SignUpViewModel::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    return signUpViewModel as T
                } else {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }
        }
        this.viewModel = ViewModelProvider(this, factory).get(SignUpViewModel::class.java)
        this.viewModel.logAccessTime()
        formlyAdapter = FormlyAdapter(recyclerViewSignUp, fragmentManager)
        subscriptions.add(
            formlyAdapter.buttonClicks().subscribe { formly: Formly ->
                onAdapterButtonClicked(formly)
            }
        )
        // Text edits go both to the view model's login model, later read by
        // getFormattedLoginCredential for biometrics, and to formValues; dropdown picks go only to
        // formValues.
        subscriptions.add(
            formlyAdapter.textChanges().subscribe { values ->
                viewModel.updateLoginModel(values)
                updateFormlyModel(values)
            }
        )
        subscriptions.add(
            formlyAdapter.dropdownSelects().subscribe { values ->
                updateFormlyModel(values)
            }
        )
        checkmarkSignUp.materialWidth = Util.dpToPx(2.0).toFloat()
        recyclerViewSignUp.apply {
            adapter = formlyAdapter
        }
        viewModel.loadFormData()
        analyticsPlatformAdapter.signUpScreenDisplayed()
        // Null form data is ignored; the postponed transition is started in a post so it runs
        // after the list has been laid out.
        viewModel.formData.observe(viewLifecycleOwner) {
            if (it != null) {
                formlyAdapter.setFormlyList(it)
                recyclerViewSignUp.post {
                    startPostponedEnterTransition()
                }
            }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            // The loading view is restored on every error emission, including a null one.
            hideLoadingTransition()
            if (it != null) {
                // This one error code shows a dialog whose OK goes back; any other code goes to
                // handleError.
                if (it.code == 10150030) {
                    showErrorDialogOnSignUp(it.message)
                } else {
                    handleError(it)
                }
            }
        }
        viewModel.isEmailVerificationSent.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    showEmailVerificationDialog()
                }
            }
        }
        // With biometrics available, any stored biometric data is removed and the new email is set
        // before prompting; the prompt callbacks then continue to MFA and sign-in. Without
        // biometrics the flow goes straight to MFA or sign-in.
        viewModel.userData.observe(viewLifecycleOwner) {
            if (it != null) {
                pendingUser = it
                if (
                    isBiometricSupportedAndEnabled()
                ) {
                    BiometricKeystore.removeBiometricData(context)
                    setBiometricEmail(it.email)

                    showBiometricPrompt {
                        checkAndLaunchTwoFactorAuth(it) {
                            onUserSignedIn(it)
                        }
                    }
                } else {
                    checkAndLaunchTwoFactorAuth(it) {
                        onUserSignedIn(it)
                    }
                }
            }
        }
        viewModel.isEmailVerificationSuccessful.observe(viewLifecycleOwner) {
            if (it != null) {
                handleEmailVerificationResponse(it)
            }
        }
        /**
         * MFA enrollment stage activity result handler
         */
        mfaActivityResultHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            if (activity != null) {
                viewModel.userData.value?.let { user -> onUserSignedIn(user) }
            }
        }
    }

    /**
     * check is MFA enabled, if not run alternateAction directly
     */
    private fun checkAndLaunchTwoFactorAuth(user: User, alternateAction: () -> Unit) {
        // When MFA is on, alternateAction is not called here; sign-in continues in
        // mfaActivityResultHandler. If the activity is gone, nothing happens.
        if (confHelper.isMultiFactorAuthEnabled) {
            activity?.also {
                val intent = MultiFactorAuthenticationActivity.getLaunchIntent(
                    it,
                    MultiFactorAuthenticationActivity.MFAStages.ENROLLMENT
                )
                mfaActivityResultHandler.launch(intent)
            }
        } else {
            alternateAction.invoke()
        }
    }

    /**
     * Returns a fragment with no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance() = SignUpFragment()
    }

    override fun setUpColors() {
        super.setUpColors()
        rootLayoutSignUp.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
        checkmarkSignUp.checkMarkColor = confHelper.backgroundThemeAccentColor
    }

    /**
     * super is not called; the only change made is hiding the notification item.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        //hide notification bell
        menu.findItem(R.id.action_notifications)?.let {
            it.isVisible = false
        }
    }

    private fun showActionBar(show: Boolean) {
        activity?.run {
            // This return leaves showActionBar itself, because run is inline.
            val actionBar = (this as AuthenticationActivity).supportActionBar ?: return
            if (show) {
                actionBar.show()
            } else {
                actionBar.hide()
            }
        }
    }

    /**
     * Only the "sign_up" key is handled. enableValidation runs first so isValid can mark the bad
     * fields, and an invalid form just stays on screen.
     */
    private fun onAdapterButtonClicked(formly: Formly) {
        when (formly.key) {
            "sign_up" -> {
                hideKeyboard()
                formlyAdapter.enableValidation()
                if (formlyAdapter.isValid()) {
                    if (!isOnline()) {
                        connectionErrorDialog()
                    } else {
                        when {
                            // With security questions on, submitTime and the captcha step wait
                            // until handleSecurityResult receives RESULT_OK.
                            confHelper.isSecurityQuestionsEnabled -> {

                                navigateToSecurityQuestion()
                            }
                            else -> {
                                submitTime = System.currentTimeMillis()
                                handleCaptchaAuthentication()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun navigateToSecurityQuestion() {
        val intent = Intent(activity, SecurityQuestionActivity::class.java).apply {
            putExtra(
                "SECURITY_QUESTIONS_SIGN_UP",
                true
            )
            putExtra("title", getString(R.string.sign_up))
        }
        // Request code 115 is the one onActivityResult sends to handleSecurityResult.
        startActivityForResult(intent, 115)
    }

    private fun updateFormlyModel(values: Pair<Formly, String>) {
        formValues[values.first.key] = values.second.trim()
    }

    private fun showEmailVerificationDialog() {
        // Sets the awaiting-logout flag before the dialog opens; the dialog cannot be cancelled,
        // so the user must choose OK (log out) or resend.
        TallatoSDK.setAwaitingLogout(context)
        activity?.also {
            MaterialDialog.Builder(it)
                .title(R.string.APP_NAME)
                .content(R.string.sign_up_email_verification_required)
                .positiveText(android.R.string.ok)
                .negativeText(R.string.resend_verification_email)
                .cancelable(false)
                .onPositive { materialDialog, _ ->
                    materialDialog.dismiss()
                    // Logs out and leaves the sign-up screen; see logout.
                    logout()
                }.onNegative { materialDialog, _ ->
                    showLoadingTransition(getString(R.string.msg_request_verification_email))
                    // The answer arrives in isEmailVerificationSuccessful and is handled by
                    // handleEmailVerificationResponse.
                    viewModel.resendVerificationEmail()
                    materialDialog.dismiss()
                }
                .show()
        }

    }

    private fun showErrorDialogOnSignUp(errorMsg: String) {
        context?.also {
            MaterialDialog.Builder(it)
                .title(R.string.popup_success)
                .content(errorMsg)
                .cancelable(false)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.dataThemeAccentColor)
                .onPositive { materialDialog, _ ->
                    materialDialog.dismiss()
                    activity?.onBackPressed()
                }.show()
            // Both durations are whole seconds, and convert truncates them: 10,999 ms since
            // startTime is reported as 10.
            analyticsPlatformAdapter.signUp(
                TimeUnit.SECONDS.convert(
                    System.currentTimeMillis() -
                        TallatoSDK.SDKUtility.getFirstOpenTimeStamp(), TimeUnit.MILLISECONDS
                ),
                TimeUnit.SECONDS.convert(
                    System.currentTimeMillis() - startTime,
                    TimeUnit.MILLISECONDS
                ),
                "failure",
                errorMsg
            )
        }

    }

    private fun logout() {
        TallatoSDK.logout(context)
        // The back stack is popped only while the fragment is still attached to its activity.
        if (activity != null && isAdded) {
            fragmentManager?.popBackStack()
        }
    }

    private fun onUserSignedIn(user: User) {
        val isElertSDKEnabled = confHelper.isElertSdkEnabled
        if (isElertSDKEnabled) {
            activity?.application?.let { Util.regUserAndOrgForECUI(it) }
        }
        // If the fragment is detached, only the loading view is restored and no navigation
        // happens.
        if (isAdded) {
            progressBar.invisible()
            // The transition runs for 300 ms; at its end the checkmark is selected, and navigation
            // happens 500 ms later, about 800 ms in total.
            SuperAutoTransition().apply {
                duration = 300

                doOnEnd {
                    checkmarkSignUp?.isSelected = true
                    checkmarkSignUp?.postDelayed({
                        navigateAfterSignup()
                    }, 500)
                }
            }.also {
                // The name is cleared before beginDelayedTransition so that setting it below is
                // animated.
                authenticationUserName?.text = ""
                rootLayoutSignUp.clearAnimation()
                TransitionManager.beginDelayedTransition(rootLayoutSignUp, it)
            }
            when {
                // The full name wins over the email; if both are empty the label stays "".
                !TextUtils.isEmpty(user.fullName) ->
                    authenticationUserName?.text = user.fullName
                !TextUtils.isEmpty(user.email) ->
                    authenticationUserName?.text = user.email
            }
            authenticationLoggedIn?.show()
            authenticationUserName?.show()
            checkmarkSignUp?.show()
            view?.announceForAccessibility("${authenticationLoggedIn.text} ${authenticationUserName.text}")
            // Unlike the failure case, both durations end at submitTime rather than now, so the
            // time spent in MFA and biometric prompts is not counted.
            analyticsPlatformAdapter.signUp(
                TimeUnit.SECONDS.convert(
                    submitTime -
                        TallatoSDK.SDKUtility.getFirstOpenTimeStamp(), TimeUnit.MILLISECONDS
                ),
                TimeUnit.SECONDS.convert(
                    submitTime - startTime,
                    TimeUnit.MILLISECONDS
                ),
                "success",
                ""
            )
        } else {
            hideLoadingTransition()
        }
    }

    private fun navigateAfterSignup() {
        activity?.run {
            // A finishing activity is left alone, so the delayed call cannot start screens after
            // the user has left.
            if (isFinishing) {
                return
            }
            // A "destination" extra of "elerts_report" opens settings at that option and finishes
            // without setting a result.
            if (intent.hasExtra("destination") && intent.getStringExtra("destination") == "elerts_report") {
                val intent = Intent(this, SettingsActivity::class.java)
                intent.putExtra(
                    "navigationToOption",
                    "elerts_report"
                )
                this@SignUpFragment.startActivity(intent)
                finish()

            } else {
                // When this activity is the task root, the tickets screen is started first so the
                // task is not left empty when it finishes.
                if (isTaskRoot) {
                    this@SignUpFragment.startActivity(Intent(this, UseTicketsActivity::class.java))
                }
                finishWithResult(Activity.RESULT_OK)
            }

        }
    }

    private fun finishWithResult(result: Int) {
        activity?.setResult(result)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Only request 115 is handled; other request codes are ignored here.
        when (requestCode) {
            115 -> {
                handleSecurityResult(resultCode, data)
            }
        }
    }

    /**
     * Handle activity result of call to security question screen
     */
    private fun handleSecurityResult(resultCode: Int, data: Intent?) {
        // With no data or no extras nothing happens and the form stays on screen.
        data?.extras?.run {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The returned questions are stored on the view model before the captcha and
                    // sign-up step is started.
                    viewModel.setSecurityQuestions(getParcelableArrayList(
                        "SECURITY_QUESTIONS_DATA"
                    ))
                    submitTime = System.currentTimeMillis()
                    handleCaptchaAuthentication()
                }

                else -> {
                    // On failure the same extras key holds a BMError instead of a list.
                    getParcelable<BMError>("SECURITY_QUESTIONS_DATA")?.let {
                        handleError(it)
                    }
                }
            }
        }
    }

    private fun showLoadingTransition(message: String) {
        SuperAutoTransition().apply {
            // Animates the change from the form to the loading view.
            interpolator = LinearOutSlowInInterpolator()
        }.also {
            TransitionManager.beginDelayedTransition(rootLayoutSignUp, it)
        }

        recyclerViewSignUp?.hide()
        // Centres the message and spinner in the container once the list is hidden.
        listContainerSignUp?.gravity = Gravity.CENTER
        authenticationUserName?.show()
        authenticationUserName?.text = message
        progressBar?.show()
        showActionBar(false)
        // The announcement is delayed 300 ms so it comes after the layout change.
        Handler().postDelayed({
            view?.announceForAccessibility(message)
        }, 300)
    }

    private fun hideLoadingTransition() {
        rootLayoutSignUp.clearAnimation()
        // The form comes back after 500 ms; this reverses each view change made by
        // showLoadingTransition.
        Handler().postDelayed({
            recyclerViewSignUp?.show()
            authenticationUserName?.invisible()
            authenticationUserName?.text = ""
            progressBar?.invisible()
            showActionBar(true)
        }, 500)
    }

    private fun handleEmailVerificationResponse(status: Boolean) {
        var message = getString(R.string.msg_verification_email_sent)
        // A false status switches the dialog to the error message.
        if (!status) {
            message = getString(R.string.msg_problem_sending_verification_email)
        }
        activity?.also {
            MaterialDialog.Builder(it)
                .title(R.string.resend_verification_email)
                .positiveText(android.R.string.ok)

                .content(message)
                .onPositive { _, _ ->
                    hideLoadingTransition()
                    // After either result the user is logged out and the screen is popped.
                    logout()
                }.show()
        }
    }

    override fun onBiometricAuthenticationSuccess(result: BiometricPrompt.AuthenticationResult) {
        // Nothing happens without a pending user; otherwise credentials built from the login model
        // are saved before MFA and sign-in.
        pendingUser?.also { user ->
            saveCredentialsAndPerformAction(
                result,
                viewModel.getFormattedLoginCredential()
            ) {
                checkAndLaunchTwoFactorAuth(user) {
                    onUserSignedIn(user)
                }
            }
        }
    }

    override fun onBiometricAuthenticationError(errorCode: Int, errorMessage: String) {
        // Errors matter only while a biometric login is pending: stored biometric data is removed
        // and sign-up continues without biometrics.
        if (isBiometricLoginPending()) {
            pendingUser?.also { user ->
                BiometricKeystore.removeBiometricData(context)
                checkAndLaunchTwoFactorAuth(user) {
                    onUserSignedIn(user)
                }
            }
        }
    }

    /**
     * handle authentication with captcha
     * sign up if captcha is not enabled or if user is authenticated with captcha
     */
    private fun handleCaptchaAuthentication() {

        val geeTestId = confHelper.geetestCaptchaId

        // The captcha is used only when it is enabled and an id is set; otherwise sign-up goes
        // ahead directly.
        if (confHelper.isSignupCaptchaEnabled && geeTestId != null) {

            GTCaptcha.getInstance(activity, geeTestId)
                .addOnSuccessListener { isSuccess, jsonRes ->
                    if (isSuccess) {
                        showLoadingTransition(getString(R.string.sign_up_creating_account))
                        viewModel.signUp(formValues, jsonRes)
                    }
                }
                .addOnFailureListener {
                    // On failure only an accessibility announcement is made; the form stays as it
                    // is.
                    context?.also {
                        it.announce(
                            getString(R.string.captcha_error_user_cancel_message)
                        )
                    }
                }
                .verifyWithCaptcha()

        } else {
            showLoadingTransition(getString(R.string.sign_up_creating_account))
            // Null stands for the missing captcha result when no captcha was shown.
            viewModel.signUp(formValues, null)
        }
    }
}
