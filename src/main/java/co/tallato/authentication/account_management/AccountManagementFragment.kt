/*
 * Drives a profile-editing screen whose fields come from form definitions fetched by the view
 * model and rendered by a FormlyAdapter. Startup runs onCreate (postpones the enter transition),
 * then onViewCreated (builds the adapter, subscribes to its button, text and dropdown streams),
 * then loadFormly (fills the list, resumes the transition, observes the user profile to prefill
 * fields). Edits collect in formlyValues, and emailChanged is tracked against the loaded user's
 * email. The update button validates the form, checks connectivity, may ask for email-verification
 * consent and may run a captcha before submitting. On success a two-stage animation shows a
 * checkmark, then the activity finishes, logging out first if the email changed.
 */
package co.tallato.authentication.account_management

import android.os.Bundle
import android.transition.TransitionManager
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.authentication.AuthenticationActivity
import co.tallato.authentication.delete_account.InitDeleteAccountFragment
import co.tallato.base.BaseMvvmFragment
import co.tallato.captcha.GTCaptcha
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.common.api_response_data.UserProfileData
import co.tallato.formly.adapter.FormlyAdapter
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.common.User
import co.tallato.widgets.transition.SuperAutoTransition
import co.tallato.widgets.util.Util
import co.tallato.widgets.util.announce
import co.tallato.widgets.util.replaceFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.geetest.captcha.GTCaptcha4Client
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_account_management.*
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class AccountManagementFragment : BaseMvvmFragment() {

    @Inject
    lateinit var accountManagementViewModel: AccountManagementViewModel

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    /**
     * Holds the adapter stream subscriptions; onDestroyView clears it, which unsubscribes them
     * while leaving the composite reusable if the view is created again.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Maps field key to trimmed value, filled only by updateFormlyModel from text and dropdown
     * events; the whole map is what updateUser submits.
     */
    private val formlyValues: MutableMap<String, Any> = mutableMapOf()
    /**
     * Assigned in onViewCreated; every loading helper and loadFormly dereference it, so they must
     * not run before that.
     */
    private lateinit var formlyAdapter: FormlyAdapter
    /**
     * Last user received from the profile load, kept so edits to the email field can be compared
     * with the stored email.
     */
    private var currentUser: User? = null
    private var requiresEmailVerification = false
    /**
     * Set by the email text listener; it chooses the confirmation dialog path on update and the
     * logout after a successful save.
     */
    private var emailChanged = false

    /**
     * Reassigned on every captcha-enabled update, so only the most recent client is referenced.
     */
    lateinit var gTCaptcha4Client: GTCaptcha4Client


    /**
     * Turns off the busy state of the button keyed "update".
     */
    private fun hideLoading() {
        formlyAdapter.setLoading("update", false)
    }

    /**
     * Fills the list, then posts the transition start so it runs after the list has laid out its
     * fields. The enter transition was postponed in onCreate. The profile observer uses the
     * fragment itself as lifecycle owner.
     */
    suspend fun loadFormly() {
        val formlyList = accountManagementViewModel.getFormly()
        formlyAdapter.setFormlyList(formlyList)
        accountManagementList?.post {
            startPostponedEnterTransition()
        }
        accountManagementViewModel.getUser().observe(this, Observer { onGetUserResult(it) })
    }

    /**
     * Dispatches on the clicked button's form key; unknown keys fall through without effect.
     */
    private fun onButtonClicked(formly: Formly) {
        hideKeyboard()
        when (formly.key) {
            "init_delete_account" -> {
                (activity as AuthenticationActivity).replaceFragment(
                    InitDeleteAccountFragment.newInstance(),
                    R.id.fragment, true
                )
            }
            "delete_account" -> {

            }
            "update" -> {
                // Validation is switched on first, then checked; an invalid form stops here with
                // no request and no dialog.
                formlyAdapter.enableValidation()

                if (formlyAdapter.isValid()) {
                    if (isOnline()) {
                        if (emailChanged) {
                            showVerifyEmailDialog()
                        } else {
                            updateUser()
                        }
                    } else {
                        // Called with no arguments, so the base class's default values apply; the
                        // override below ignores them.
                        connectionErrorDialog()
                    }
                }
            }
        }
    }

    /**
     * Loading is always hidden first, and only a Loading result turns it back on, so the button
     * reflects the latest state.
     */
    private fun onGetUserResult(result: Result<UserProfileData>?) {
        hideLoading()
        result?.apply {
            Timber.tag("AccountManagement").d("OnGetUserResult : ${Thread.currentThread().name}")
            when (this) {
                is Result.Loading -> showLoading()
                is Result.Success -> {
                    emptyStateLayout.showContent()
                    updateUserDetails(data)
                    analyticsPlatformAdapter.profileLoadingCompleted("success", "")
                }
                is Result.Failure -> {
                    // Only the first error in the failure list is shown and reported to analytics.
                    handleError(bmError.first())
                    analyticsPlatformAdapter.profileLoadingCompleted(
                        "failure",
                        bmError.first().message
                    )
                }
            }
        }
    }

    /**
     * Uses the same loading and error handling as the profile load, but success leads to the
     * finishing animation instead of filling fields.
     */
    private fun onUpdateUserResult(result: Result<UserProfileData>?) {
        hideLoading()
        result?.apply {
            when (this) {
                is Result.Loading -> showLoading()
                is Result.Success -> {
                    // The SDK user update happens only when this configuration flag is set.
                    if (confHelper.isElertSdkEnabled)
                        Util.userUpdate(activity?.application, data?.user)
                    updateUserSuccessful()
                    analyticsPlatformAdapter.profileUpdated("success", "")
                }
                is Result.Failure -> {
                    handleError(bmError.first())
                    analyticsPlatformAdapter.profileUpdated(
                        "failure",
                        bmError.first().message
                    )
                }
            }
        }
    }

    private fun showLoading() {
        hideKeyboard()
        formlyAdapter.setLoading("update", true)
    }

    /**
     * Throws if the fragment is detached. The dialog cannot be dismissed by back or outside taps,
     * so the user must pick OK (save) or Cancel (nothing is sent).
     */
    private fun showVerifyEmailDialog() {
        val context = activity!!
        MaterialDialog.Builder(context)
            .title(R.string.email_verification_required)
            .positiveText(android.R.string.ok)
            .negativeText(R.string.popup_cancel)
            .content(R.string.msg_email_verification_profile_change)
            .cancelable(false)
            .onPositive { dialog, _ ->
                dialog.dismiss()
                updateUser()
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * A later event for the same key overwrites the earlier value, so the map holds each field's
     * latest trimmed text.
     */
    private fun updateFormlyModel(value: Pair<Formly, String>) {
        formlyValues[value.first.key] = value.second.trim()
    }

    /**
     * The captcha runs only when its flag is set and an id is configured. The update request fires
     * only when the success callback reports true, and it passes the callback's string as the
     * captcha token. Without captcha, the token is null.
     */
    private fun updateUser() {
        val captchaId = confHelper.geetestCaptchaId

        // verify with captcha if it is enabled, otherwise update directly
        if (confHelper.isUpdateProfileCaptchaEnabled && captchaId != null) {
            gTCaptcha4Client = GTCaptcha
                .getInstance(activity, captchaId)

            gTCaptcha4Client.addOnSuccessListener { result: Boolean, s: String ->
                if (result) {
                    accountManagementViewModel.updateUser(formlyValues, s)
                        .observe(viewLifecycleOwner, Observer { onUpdateUserResult(it) })
                }
            }.addOnFailureListener {
                // A captcha failure only shows a message; nothing is submitted.
                context?.announce(getString(R.string.captcha_error_user_cancel_message))
            }.verifyWithCaptcha()
        } else {
            accountManagementViewModel.updateUser(formlyValues, null)
                .observe(viewLifecycleOwner, Observer { onUpdateUserResult(it) })
        }

    }

    /**
     * The existing requiresEmailVerification value is kept when the organization value is null.
     */
    private fun updateUserDetails(userProfileData: UserProfileData?) {
        userProfileData?.apply {
            organizationDetails?.requiresEmailVerification?.apply {
                requiresEmailVerification = this
            }
            currentUser = user
            user?.apply {
                formlyAdapter.setValue("first_name", firstName)
                formlyAdapter.setValue("last_name", lastName)
                formlyAdapter.setValue("email", email)
                formlyAdapter.setValue("username", username)
                // The same mobile value fills both the "phone" and "mobile" keys, whichever the
                // form defines.
                formlyAdapter.setValue("phone", mobile)
                formlyAdapter.setValue("mobile", mobile)
                formlyAdapter.setValue("company_name", companyName)
                // Each address whose name contains "Shipping" (case-sensitive) writes the address
                // fields. If two match, the later one in the list wins. Missing parts become empty
                // strings.
                addresses?.forEach {
                    if (it.addressName?.contains("Shipping") == true) {
                        formlyAdapter.setValue("address_line1", it.addressLine1 ?: "")
                        formlyAdapter.setValue("address_line2", it.addressLine2 ?: "")
                        formlyAdapter.setValue("postal_code", it.postalCode ?: "")
                        formlyAdapter.setValue("city", it.city ?: "")
                        formlyAdapter.setValue("state", it.state ?: "")
                        formlyAdapter.setValue("country", it.country ?: "")
                    }
                }
            }
        }
    }

    /**
     * Chained transitions: hide the list and center the container (300 ms), then reveal the
     * success text and checkmark (300 ms), then select the checkmark and finish 400 ms later,
     * roughly 1 s in total.
     */
    private fun updateUserSuccessful() {
        val autoTransition = SuperAutoTransition()
        autoTransition.duration = 300
        autoTransition.interpolator = LinearOutSlowInInterpolator()
        autoTransition.doOnEnd {
            val transCheckMark = SuperAutoTransition()
            transCheckMark.duration = 300
            transCheckMark.doOnEnd {
                checkmark.isSelected = true
                checkmark.postDelayed({
                    activity?.apply {
                        // Logs out before finishing because the saved email now differs from the
                        // one the session was opened with.
                        if (emailChanged) TallatoSDK.logout(context)
                        if (!isFinishing) {
                            finish()
                        }
                    }
                }, 400)
            }
            TransitionManager.beginDelayedTransition(rootLayout, transCheckMark)
            // Reads the success text aloud for accessibility services, since the visual change
            // alone is not announced.
            view?.announceForAccessibility(accountManagementSuccess.text)
            accountManagementSuccess.visibility = View.VISIBLE
            checkmark.visibility = View.VISIBLE
        }

        TransitionManager.beginDelayedTransition(rootLayout, autoTransition)
        accountManagementList.visibility = View.GONE
        listContainer.gravity = Gravity.CENTER
    }

    /**
     * All parameters are ignored. The error appears inline in emptyStateLayout, and its retry
     * button reloads the form instead of resubmitting.
     */
    override fun connectionErrorDialog(
        positiveTextId: Int,
        enableNegativeAction: Boolean,
        negativeTextId: Int,
        finishOnDismiss: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        emptyStateLayout.showError(
            R.drawable.error_material,
            R.string.network_connectivity_error,
            R.string.network_connectivity_error_message,
            R.string.popup_retry
        ) {
            // Runs in the view lifecycle scope, so the reload is cancelled if the view is
            // destroyed. Each reload also registers another profile observer.
            viewLifecycleOwner.lifecycleScope.launch {
                emptyStateLayout.showLoading()
                loadFormly()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Holds the enter transition until loadFormly has populated the list.
        postponeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account_management, container, false)
        // Assumes the host is an AuthenticationActivity; the cast throws under any other activity.
        val activity = activity as AuthenticationActivity
        activity.supportActionBar?.title = getString(R.string.settings_your_profile)
        activity.enableOrDisableDrawerHack(true)
        return view
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removes every menu item the host activity contributed while this screen is shown.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountManagementList.layoutManager = LinearLayoutManager(context)
        // The adapter must exist before the streams below are subscribed and before loadFormly
        // runs.
        formlyAdapter = FormlyAdapter(accountManagementList, fragmentManager)

        subscriptions.add(
            formlyAdapter.buttonClicks().subscribe { button -> onButtonClicked(button) }
        )
        subscriptions.add(
            formlyAdapter.textChanges().subscribe { textValue ->
                if (requiresEmailVerification && textValue.first.key == "email") {
                    // Only tracked while the organization requires email verification; true while
                    // the "email" field's trimmed text differs from the loaded user's email.
                    emailChanged = currentUser?.email != textValue.second.trim()
                }
                // Every text change is recorded, whether or not the email check above ran.
                updateFormlyModel(textValue)
            }
        )
        subscriptions.add(
            formlyAdapter.dropdownSelects().subscribe { dropdownValue ->
                updateFormlyModel(dropdownValue)
            }
        )

        // Gives the checkmark a 2 dp stroke, converted to pixels for the current density.
        checkmark.materialWidth = Util.dpToPx(2.0).toFloat()
        accountManagementList.adapter = formlyAdapter
        viewLifecycleOwner.lifecycleScope.launch { loadFormly() }
        checkmark.checkMarkColor = confHelper.backgroundThemeAccentColor
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the base teardown so no stream callback touches views
        // being destroyed.
        subscriptions.clear()
        super.onDestroyView()
    }

    companion object {

        /**
         * Takes no arguments; all data is loaded after the view is created.
         */
        fun newInstance(): AccountManagementFragment {
            return AccountManagementFragment()
        }
    }
}
