/*
 * Runs the sign-in screen. Email and password from the form, Google, Facebook and Apple sign-in,
 * and stored biometric credentials all end in `viewModel.getOauthToken`, and the view model
 * reports the outcome through LiveData that `observeLiveData` handles. A successful native sign-in
 * may first enroll biometrics. Every success then passes the multi-factor check in
 * `checkForTwoFactorAuthAndProceed`, shows the welcome animation in `onSuccessSignIn`, and leaves
 * through `navigateOnSuccess`. The mutable `signInType` is rewritten by each entry point and read
 * later by analytics and the biometric callbacks. `onViewCreated` must build the binding adapter
 * and social config before the observers and click handlers that use them.
 */
package co.tallato.authentication.signin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.appnotification.NotificationsActivity
import co.tallato.authentication.AuthenticationActivity
import co.tallato.authentication.forgot_password.ForgotPasswordFragment
import co.tallato.authentication.mfa.MultiFactorAuthenticationActivity
import co.tallato.authentication.sign_up.SignUpFragment
import co.tallato.authentication.signin.binding.SignInBindingAdapter
import co.tallato.authentication.signin.binding.SignInBindingConfig
import co.tallato.authentication.signin.binding.SignInFields
import co.tallato.authentication.signin.socialsignin.SocialSignIn
import co.tallato.authentication.signin.socialsignin.SocialSignInCallbacks
import co.tallato.authentication.signin.socialsignin.SocialSignInConfig
import co.tallato.authentication.signin.socialsignin.SocialSignInFactory
import co.tallato.base.FragmentVisibilityListener
import co.tallato.biometric.BaseBiometricFragment
import co.tallato.captcha.GTCaptcha
import co.tallato.data.sdk.BiometricKeystore
import co.tallato.databinding.FragmentSignInBinding
import co.tallato.domain.model.common.BMError
import co.tallato.helpers.RatingAndFeedBackHelper
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.common.User
import co.tallato.settings.SettingsActivity
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.widgets.CheckMarkView
import co.tallato.widgets.ProgressViewLayout
import co.tallato.widgets.transition.MoveTransition
import co.tallato.widgets.util.Util
import co.tallato.widgets.util.addFragment
import co.tallato.widgets.util.announce
import co.tallato.widgets.util.postDelay
import co.tallato.widgets.util.setCursorForEditTextInAccessibilityMode
import co.tallato.widgets.util.showMaterialDialog
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

/**
 * Also serves as the callback target for the social providers and as the visibility listener of
 * the sign-up and forgot-password fragments it pushes.
 */
class SignInFragment : BaseBiometricFragment(),
    SocialSignInCallbacks, FragmentVisibilityListener {

    /**
     * Filled by the `component.inject(this)` call in `onInject`, and used for the screen-shown,
     * success and failure events.
     */
    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private lateinit var binding: FragmentSignInBinding
    private lateinit var viewModel: SignInViewModel
    private lateinit var signInBindingAdapter: SignInBindingAdapter
    /**
     * Built once per view in `setSocialConfig`, pointing the provider back at this fragment for
     * both the activity and the callbacks.
     */
    private var socialSignInConfig: SocialSignInConfig? = null
    /**
     * Replaced with a new provider on each social button press, and null until the first press, so
     * the `signOut` calls do nothing after a purely native sign-in.
     */
    private var socialSignIn: SocialSignIn? = null
    private var origin: String? = null
    /**
     * Holds the user from the last sign-in success, because the biometric callbacks run later and
     * need it to continue into the multi-factor check.
     */
    private var user: User? = null
    /**
     * Registered in `onViewCreated`; `launchTwoFactorAuth` relies on it already being set.
     */
    lateinit var mfaActivityResultHandler: ActivityResultLauncher<Intent>

    // Variable to check type of sign in.
    private var signInType = "native"

    /**
     * Set to false before the multi-factor activity opens, so `onStart` on return does not pop a
     * biometric login over the flow; nothing in this class sets it back to true.
     */
    private var biometricLoginOnStartEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory hands back the single view model from the app component and refuses any
        // other class; `ViewModelProvider` then keeps that instance for this fragment.
        val signInViewModel: SignInViewModel = CustomerMobileApp.appComponent.signInViewModel
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass != SignInViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                @Suppress("UNCHECKED_CAST")
                return signInViewModel as T
            }
        })[SignInViewModel::class.java]
        viewModel.logAccessTime()
        // `== true` treats a null flag like false; the flag is cleared after the popup so it
        // appears once.
        if (CustomerMobileApp.getIsRatingPopUPRequired() == true) {
            activity?.let {
                val ratingAndFeedBackHelper = RatingAndFeedBackHelper(it)
                ratingAndFeedBackHelper.showRatingPopUP()
            }
            CustomerMobileApp.setRatingPopUpRequired(false)
        }
        // `getString` with a default returns "settings" when the key is missing or holds null, but
        // origin stays null when the fragment has no arguments.
        origin = this.arguments?.getString("origin", "settings")
    }

    /**
     * Gives pushed fragments a shared-element move plus fades in and out, and returns the same
     * instance so the result can be passed straight to `addFragment`.
     */
    private fun applyAnimationToFragment(fragment: Fragment): Fragment {
        fragment.sharedElementEnterTransition = MoveTransition()
        fragment.enterTransition = Fade()
        fragment.exitTransition = Fade()
        return fragment
    }

    /**
     * Enrollment is forced only when the config enables multi-factor and the status is exactly 0;
     * a null user or any other status goes straight to `onSuccessSignIn`.
     */
    private fun checkForTwoFactorAuthAndProceed(user: User?) {
        if (confHelper.isMultiFactorAuthEnabled && user?.mfaEnrollmentStatus == 0) {
            launchTwoFactorAuth(
                SignInViewModel.MFALaunchData(
                    MultiFactorAuthenticationActivity.MFAStages.ENROLLMENT
                )
            )
        } else {
            onSuccessSignIn(user)
        }
    }

    /**
     * With captcha enabled and an id present, the token request waits for a successful captcha;
     * the sixth `getOauthToken` argument carries its token, and without captcha that argument is
     * null.
     */
    private fun handleCaptchaAuthentication(signInFields: SignInFields) {
        val geetestCaptchaId = confHelper.geetestCaptchaId
        if (confHelper.isSignInCaptchaEnabled && geetestCaptchaId != null) {
            GTCaptcha.getInstance(activity, geetestCaptchaId)
                .addOnSuccessListener { success, token ->
                    if (success) {
                        viewModel.getOauthToken(
                            null,
                            signInFields.email,
                            signInFields.password,
                            null, null, token
                        )
                    }
                }
                .addOnFailureListener {
                    context?.let { ctx ->
                        ctx.announce(
                            getString(R.string.captcha_error_user_cancel_message)
                        )
                    }
                }
                .verifyWithCaptcha()
        } else {
            viewModel.getOauthToken(
                null,
                signInFields.email, signInFields.password,
                null, null, null
            )
        }
    }

    /**
     * The sign-up and forgot-password screens are pushed into `R.id.fragment`; setting this
     * fragment as their listener lets `onVisibilityChange` hide the form beneath them from screen
     * readers.
     */
    private fun handleViewClick() {
        requireView().findViewById<TextView>(R.id.signUpTextView)
            .setOnClickListener {
                val fragment = SignUpFragment.newInstance()
                fragment.fragmentVisibilityListener = this@SignInFragment
                (context as AppCompatActivity).addFragment(
                    applyAnimationToFragment(fragment), R.id.fragment, true
                )
            }
        requireView().findViewById<TextView>(R.id.forgotPasswordTextView)
            .setOnClickListener {
                val fragment = ForgotPasswordFragment.newInstance()
                fragment.fragmentVisibilityListener = this@SignInFragment
                (context as AppCompatActivity).addFragment(
                    applyAnimationToFragment(fragment), R.id.fragment, true
                )
            }
        requireView().findViewById<Button>(R.id.googleSignInButton)
            .setOnClickListener {
                // Each social button shows progress, records the provider for analytics, and
                // builds that provider from its key before calling `signIn`; the provider answers
                // through `onSignInSuccess`, `onSignInError` or `onSignInCancelled`.
                viewModel.setProgressBarVisibility(true)
                signInType = "google"
                socialSignIn = SocialSignInFactory.build("googleplus")
                socialSignIn?.signIn(socialSignInConfig)
            }
        requireView().findViewById<Button>(R.id.facebookSignInButton)
            .setOnClickListener {
                viewModel.setProgressBarVisibility(true)
                signInType = "facebook"
                socialSignIn = SocialSignInFactory.build("Facebook")
                socialSignIn?.signIn(socialSignInConfig)
            }
        requireView().findViewById<Button>(R.id.appleSignInButton)
            .setOnClickListener {
                viewModel.setProgressBarVisibility(true)
                signInType = "apple"
                socialSignIn = SocialSignInFactory.build("AppleId")
                socialSignIn?.signIn(socialSignInConfig)
            }
    }

    /**
     * Opens the multi-factor activity for enrollment or verification; its result comes back to the
     * handler registered in `onViewCreated`.
     */
    private fun launchTwoFactorAuth(launchData: SignInViewModel.MFALaunchData) {
        biometricLoginOnStartEnabled = false
        activity?.let {
            val launchIntent: Intent =
                MultiFactorAuthenticationActivity.getLaunchIntent(
                    it,
                    launchData.purpose,
                    launchData.verificationKey,
                    launchData.mobileNumber,
                    launchData.userUuid
                )
            mfaActivityResultHandler.launch(launchIntent)
        }
    }

    /**
     * Blocks the four sign-in buttons while a request runs, so a second attempt cannot start in
     * parallel.
     */
    private fun makeAllButtonEnableDisable(isLoading: Boolean) {
        requireView().findViewById<Button>(R.id.appleSignInButton).isEnabled = !isLoading
        requireView().findViewById<Button>(R.id.facebookSignInButton).isEnabled = !isLoading
        requireView().findViewById<Button>(R.id.googleSignInButton).isEnabled = !isLoading
        requireView().findViewById<Button>(R.id.signInButton).isEnabled = !isLoading
    }

    /**
     * Without a "destination" extra, a root task or a pending deep link opens the tickets screen
     * with that link. For example, a non-root task with a link then calls `finishAffinity`, and a
     * non-root task without a link returns RESULT_OK to its caller. The cast means the host must
     * be an `AuthenticationActivity`, and after it `deepLinkUrl` is read through the smart cast.
     */
    internal fun navigateOnSuccess() {
        val activity: Activity = activity ?: return
        if (!activity.intent.hasExtra("destination")) {
            if (activity.isTaskRoot
                || (activity as AuthenticationActivity).deepLinkUrl != null
            ) {
                val intent = Intent(activity, UseTicketsActivity::class.java)
                intent.putExtra(
                    "deepLinkUrl",
                    (activity as AuthenticationActivity).deepLinkUrl
                )
                startActivity(intent)
            }
            if (!activity.isTaskRoot
                && activity.deepLinkUrl != null
            ) {
                activity.finishAffinity()
            } else {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        } else {
            // The destination extra is read from the host activity's intent, not from this
            // fragment's arguments; an unknown value just finishes the activity.
            if (activity.intent.getStringExtra("destination")
                == "elerts_report"
            ) {
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.putExtra("navigationToOption", "elerts_report")
                startActivity(intent)
            } else if (activity.intent.getStringExtra("destination")
                == "destination_notification"
            ) {
                val intent = Intent(
                    activity,
                    NotificationsActivity::class.java
                )
                intent.putExtra("INTENT_KEY_EXTRA_SHOW_HAMBURGER_MENU", true)
                startActivity(intent)
            }
            activity.finish()
        }
    }

    /**
     * The view-model observers are bound to the view lifecycle, so they stop when the view is
     * destroyed.
     */
    private fun observeLiveData() {
        viewModel.unreadNotificationLiveData.observe(
            this.viewLifecycleOwner
        ) { (getActivity() as AuthenticationActivity?)?.onUnreadNotificationsCountChanged(it) }
        viewModel.resendVerificationLiveData.observe(
            this.viewLifecycleOwner
        ) { message: Int ->
            context?.let { ctx ->
                showMaterialDialog(
                    ctx,
                    R.string.resend_verification_email,
                    message,
                    android.R.string.ok, 0, 0, 0, { dialog: MaterialDialog, _: DialogAction ->
                        dialog.dismiss()
                        // Dismissing the resend-verification result also logs the SDK session out.
                        TallatoSDK.logout(context)
                    }, null
                )
            }
        }
        // An error also signs out of any social provider, so a failed token exchange does not
        // leave that provider session open.
        viewModel.errorLiveData.observe(
            this.viewLifecycleOwner
        ) { it: BMError? ->
            it?.let {
                handleError(it)
                socialSignIn?.signOut()
            }
        }
        viewModel.signInSuccessLiveData.observe(
            this.viewLifecycleOwner
        ) { user ->
            this@SignInFragment.analyticsPlatformAdapter.signIn(
                origin, signInType, "success",
                ""
            )
            this@SignInFragment.user = user
            if (isBiometricSupportedAndEnabled()) {
                val biometricEmail = getBiometricEmail()
                val biometricEmailAlreadySet: Boolean = if (biometricEmail != null) {
                    biometricEmail.equals(this@SignInFragment.user?.email, true)
                } else {
                    false
                }
                // Social and biometric sign-ins never offer enrollment; only a password sign-in
                // has credentials to save.
                if (!biometricEmailAlreadySet && signInType == "native") {
                    setBiometricEmail(this@SignInFragment.user?.email)
                    showBiometricPrompt {
                        checkForTwoFactorAuthAndProceed(this@SignInFragment.user)
                    }
                    return@observe
                }
            }
            checkForTwoFactorAuthAndProceed(this@SignInFragment.user)
        }
        // The negative button resends the verification email, while OK logs the half-finished SDK
        // session out.
        viewModel.emailConfirmationLiveData.observe(
            this.viewLifecycleOwner
        ) {
            context?.let { ctx ->
                showMaterialDialog(
                    ctx,
                    R.string.sign_in_cant_login,
                    R.string.sign_in_email_verification_required, android.R.string.ok, R.string
                        .resend_verification_email,
                    0, 0,
                    { dialog: MaterialDialog, _: DialogAction ->
                        dialog.dismiss()
                        TallatoSDK.logout(context)
                    }, { _: MaterialDialog?, _: DialogAction? ->
                        viewModel.resendVerificationEmail()
                    }
                )
            }
        }
        viewModel.invalidUserNamePasswordLiveData.observe(
            this.viewLifecycleOwner
        ) { passwordInvalid: Boolean ->
            if (passwordInvalid) {
                showInvalidCredentialDialog()
            }
        }
        // The loading flag drives the spinner, the button lock and the keyboard through
        // `toggleLoading`.
        viewModel.loadingLiveData.observe(
            this.viewLifecycleOwner
        ) { isLoading: Boolean -> toggleLoading(isLoading) }

        viewModel.mfaLaunchLiveData.observe(this.viewLifecycleOwner) {
            launchTwoFactorAuth(it)
        }
        // Each value from the binding adapter is a form submission; it resets the type to native,
        // and an offline device gets the connection dialog instead of a request.
        signInBindingAdapter.getSignInFields().observe(this) {
            signInType = "native"
            if (isOnline())
                handleCaptchaAuthentication(it)
            else
                connectionErrorDialog()
        }
    }

    /**
     * Clears the pending biometric flag and signs out of social providers even when `user` is
     * null; a null user skips the whole welcome sequence but still reaches the Elert registration
     * below.
     */
    private fun onSuccessSignIn(user: User?) {
        setBiometricLoginPending(false)
        socialSignIn?.signOut()
        if (user != null) {
            hideKeyboard()
            requireView().findViewById<Group>(R.id.signInGroup).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.appLogoSignInImageView).setVisibility(View.GONE)

            requireView().findViewById<Button>(R.id.appleSignInButton).setVisibility(View.GONE)
            requireView().findViewById<Button>(R.id.googleSignInButton).setVisibility(View.GONE)
            requireView().findViewById<Button>(R.id.facebookSignInButton).setVisibility(View.GONE)

            requireView().findViewById<TextView>(R.id.signInWelcomeBackTextView)
                .setVisibility(View.VISIBLE)

            // Falls back to the email when the user has no full name.
            requireView().findViewById<TextView>(R.id.signInUserNameTextView).setText(
                if (user.fullName!=null) user.fullName else user.email
            )
            requireView().findViewById<ConstraintLayout>(R.id.signInRootLayout)
                .announceForAccessibility(
                    requireView().findViewById<TextView>(R.id.signInWelcomeBackTextView).getText()
                        .toString() + "  "
                            + requireView().findViewById<TextView>(R.id.signInUserNameTextView).getText()
                        .toString()
                )
            // After 400 the name slides down, the spinner hides and the check mark is selected;
            // navigation waits a further 1000, so it starts 1400 after success.
            this.postDelay(400) {
                TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>
                    (R.id.signInRootLayout))
                val userName = requireView().findViewById<TextView>(R.id.signInUserNameTextView)
                userName.animate().translationY(userName.height.toFloat())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            requireView().findViewById<TextView>(R.id.signInUserNameTextView)
                                .visibility = View.VISIBLE
                        }
                    })
                requireView().findViewById<ProgressViewLayout>(R.id.progressViewSignIn).setVisibility(
                    View.INVISIBLE
                )

                requireView().findViewById<CheckMarkView>(R.id.signInCheckMarkView).setVisibility(
                    View.VISIBLE
                )
                requireView().findViewById<CheckMarkView>(R.id.signInCheckMarkView).setSelected(true)


                this.postDelay(1000) {
                    val activity: Activity? = activity
                    // The delayed step skips navigation if the fragment lost its activity or the
                    // activity is already finishing by then.
                    if (activity != null && !activity.isFinishing) {
                        navigateOnSuccess()
                    }
                }
            }
        }
        if (confHelper.isElertSdkEnabled) {
            Util.regUserAndOrgForECUI(activity?.application!!)
        }
    }

    /**
     * The adapter must exist before `observeLiveData` subscribes to its fields and before the
     * biometric success callback reads its formatted credential.
     */
    private fun setBindingAdapterData() {
        signInBindingAdapter = SignInBindingAdapter()
        binding.model = signInBindingAdapter
        binding.config = getSignInBindingConfig()
        binding.lifecycleOwner = this@SignInFragment.viewLifecycleOwner
    }

    private fun setSocialConfig() {
        socialSignInConfig = SocialSignInConfig()
        socialSignInConfig!!.activity = this
        socialSignInConfig!!.callback = this
    }

    /**
     * `view` here holds the Context, and the method returns early when the fragment is detached.
     */
    private fun setupAccessibility() {
        val view = context ?: return
        val inputList: MutableList<TextInputEditText> = mutableListOf()
        inputList.add(requireView().findViewById(R.id.emailSignInTextInputEditText))
        inputList.add(requireView().findViewById(R.id.passwordSignInTextInputEditText))
        setCursorForEditTextInAccessibilityMode(view, inputList)
    }

    /**
     * Logs the failure with the wrong-credentials text before deciding which dialog to show;
     * offline, the connection dialog replaces the credentials message.
     */
    private fun showInvalidCredentialDialog() {
        this.analyticsPlatformAdapter.signIn(
            origin,
            signInType,
            "failure",
            getString(R.string.sign_in_popup_wrong_credentials)
        )
        if (isOnline()) {
            showDefaultErrorDialog(
                getString(R.string.sign_in_cant_login),
                getString(R.string.sign_in_popup_wrong_credentials)
            )
        } else {
            connectionErrorDialog()
        }
    }

    /**
     * The announcement fires only when loading starts; the delayed transition animates the spinner
     * appearing or disappearing.
     */
    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ProgressViewLayout>(R.id.progressViewSignIn)
                .announceForAccessibility(getString(R.string.loading))
        }
        makeAllButtonEnableDisable(isLoading)
        hideKeyboard()
        TransitionManager.beginDelayedTransition(
            view?.findViewById<ViewGroup>(R.id.signInRootLayout)
        )
        requireView().findViewById<View>(R.id.progressViewSignIn).setVisibility(
            if (isLoading) View.VISIBLE else View.GONE
        )
    }

    /**
     * The social list comes from the remote config and may be null when no client config is
     * loaded.
     */
    fun getSignInBindingConfig(): SignInBindingConfig {
        return SignInBindingConfig(
            confHelper.isSignInLogoVisible,
            CustomerMobileApp.conf?.clients?.customerMobile?.socialSignInList
        )
    }

    /**
     * Marks this attempt as biometric so `onBiometricAuthenticationSuccess` decrypts the stored
     * credentials instead of saving new ones.
     */
    override fun initiateBiometricLogin() {
        signInType = "biometric"
        super.initiateBiometricLogin()
    }

    /**
     * Providers that return through the activity-result path get the raw result together with the
     * config that started them.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        socialSignIn?.let {
            it.activityResult(requestCode, resultCode, data, socialSignInConfig)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hideKeyboard()
    }

    /**
     * A failed enrollment prompt after a native sign-in still lets the user through and deletes
     * the stored biometric data; a failed biometric login only hides the spinner.
     */
    override fun onBiometricAuthenticationError(errorCode: Int, errorMessage: String) {
        viewModel.setProgressBarVisibility(false)
        if (isBiometricLoginPending() && user != null && signInType == "native") {
            checkForTwoFactorAuthAndProceed(user)
            BiometricKeystore.removeBiometricData(context)
        }
    }

    /**
     * Native: the prompt confirmed enrollment, so the typed credentials are encrypted and then the
     * multi-factor check runs. Biometric: the stored pair is decrypted and sent as a normal
     * password sign-in.
     */
    override fun onBiometricAuthenticationSuccess(result: BiometricPrompt.AuthenticationResult) {
        if (signInType == "native") {
            saveCredentialsAndPerformAction(
                result, signInBindingAdapter.getFormattedLoginCredential()
            ) { checkForTwoFactorAuthAndProceed(user) }
        } else if (signInType == "biometric") {
            decryptCredentialAndPerformAction(result) { email, password ->
                viewModel.setProgressBarVisibility(true)
                viewModel.getOauthToken(null, email, password, null, null, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignInBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    /**
     * Injection goes through the app component, which fills `analyticsPlatformAdapter`.
     */
    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearLiveData()
    }

    /**
     * Requests the unread count that the `unreadNotificationLiveData` observer forwards to the
     * host activity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadNotification()
    }

    override fun onSignInCancelled() {
        viewModel.setProgressBarVisibility(false)
    }

    /**
     * Every provider error shows the same generic message, or the connection dialog when offline.
     */
    override fun onSignInError(errorCode: String?, errorMessage: String?, signInType: String?) {
        viewModel.setProgressBarVisibility(false)
        if (isOnline()) {
            showDefaultErrorDialog(null, getString(co.tallato.sdk.R.string.something_went_wrong))
        } else {
            connectionErrorDialog()
        }
    }

    /**
     * A social token is exchanged with the provider name, email and access token and no password,
     * so it reaches the same success and error observers as the form.
     */
    override fun onSignInSuccess(
        accessToken: String?,
        email: String?,
        name: String?,
        signInType: String?
    ) {
        viewModel.getOauthToken(name, email, null, signInType, accessToken, null)
    }

    /**
     * Starts biometric login automatically on each start while a biometric email is stored and
     * biometrics are usable, unless a multi-factor flow has disabled it.
     */
    override fun onStart() {
        super.onStart()
        if (biometricLoginOnStartEnabled) {
            val biometricEmail = getBiometricEmail()
            if (!biometricEmail.isNullOrEmpty() && isBiometricSupportedAndEnabled()) {
                setBiometricLoginPopupDisplayed(true)
                initiateBiometricLogin()
            }
        }
    }

    /**
     * The order matters: the adapter and social config are set before the observers and click
     * handlers that read them, and the result launcher is registered before the fragment starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBindingAdapterData()
        analyticsPlatformAdapter.signInScreenDisplayed()
        setSocialConfig()
        observeLiveData()
        handleViewClick()
        setupAccessibility()

        // After enrollment the user always moves on; after verification only with an auth token.
        this.mfaActivityResultHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The launch purpose defaults to the enrollment code when the extra is missing, and is
            // null only when the result carries no data.
            val launchPurpose = it.data?.getIntExtra(
                "launchPurpose",
                MultiFactorAuthenticationActivity.MFAStages.ENROLLMENT.code
            )
            // Trace: an enrollment result with any result code finishes sign-in with the SDK's
            // stored user; a verification with RESULT_OK and an "auth_token" signs in with that
            // token and 1; RESULT_OK without a token does nothing; anything else stops the loading
            // state.
            when {
                launchPurpose != null && launchPurpose == MultiFactorAuthenticationActivity.MFAStages.ENROLLMENT.code -> {
                    onSuccessSignIn(TallatoSDK.SDKUtility.getUserInfo())
                }
                it.resultCode == Activity.RESULT_OK -> {
                    it.data?.getStringExtra("auth_token")
                        ?.let { identityToken -> viewModel.signIn(identityToken, 1) }
                }
                else -> {
                    toggleLoading(false)
                }
            }
        }

        // Users sent here to file an Elert report see an explanatory alert before signing in.
        if (activity != null && activity?.intent?.hasExtra("destination") == true &&
            activity?.getIntent()?.getStringExtra("destination")
            == "elerts_report"
        ) {
            val message = getString(R.string.sign_in_elerts_alert_message)
            showDialog(
                getString(R.string.sign_in_elerts_alert_title), message,
                getString(R.string.ok)
            )
        }
    }

    companion object {
        /**
         * Origin is always stored, even as null; destination is added only when given, so a
         * missing destination leaves no key.
         */
        fun newInstance(origin: String?, destination: String?): SignInFragment {
            val fragment = SignInFragment()
            val args = Bundle()
            args.putString("origin", origin)

            if (destination != null) {
                args.putString("destination", destination)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * While a pushed fragment is shown, this form and its children are hidden from accessibility
     * services; when it is gone, they become reachable again.
     */
    override fun onVisibilityChange(isDisplayed: Boolean) {
        binding.root.importantForAccessibility = if (isDisplayed)
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        else
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

}
