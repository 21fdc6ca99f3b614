/*
 * Base fragment for a security-question screen that asks its view model to load questions and
 * shows the list once an adapter arrives. It passes final answers, errors and success results to
 * abstract hooks that subclasses implement. Until the first adapter arrives, going offline hides
 * the content behind a no-internet overlay. Coming back online re-requests the questions only if
 * that overlay is showing and no load is running. The sign-out button opens a confirmation dialog
 * that logs out, clears the activity stack and starts UseTicketsActivity.
 */
package co.tallato.securityquestion.base

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.formly.FormlyUtil
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo
import co.tallato.sdk.show
import co.tallato.securityquestion.SecurityQuestionActivity
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.widgets.util.hideViewGroup
import co.tallato.widgets.util.showViewGroup
import co.tallato.widgets.util.Util

import com.afollestad.materialdialogs.MaterialDialog

import kotlinx.android.synthetic.main.fragment_security_question.*

abstract class SecurityQuestionBaseFragment : BaseMvvmFragment() {

    // Read only when an adapter is delivered, so setting it after the list has shown does not
    // reveal the button until another adapter is posted.
    var isSignOutButtonRequired =
            false // Sign out button is only shown once the questions are loaded and this is set

    // Set to true in the adapter observer; once true, onOffline and onOnline leave the visible
    // content alone.
    var securityQuestionFetched = false
    abstract val viewModel: SecurityQuestionBaseViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_security_question, container, false)
    }


    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    // Offline handling matters only before the first load succeeds, because after that the list is
    // already on screen.
    override fun onOffline() {
        if (!securityQuestionFetched) {
            hideViewGroup(
                progressBar,
                recyclerView,
                submitButton,
                signOutButton
            )
            showNoInternetOverlay()
        }
        super.onOffline()
    }

    override fun onOnline() {
        // A visible progress bar means a request is already in flight, so this skips a second
        // get() call.
        if (progressBar.visibility == View.VISIBLE)
            return
        if (!securityQuestionFetched) {
            // The overlay is visible only after onOffline ran before a successful load, so this is
            // the one case where questions must be fetched again.
            if (ll_network_connectivity_error_view.visibility == View.VISIBLE) {
                hideViewGroup(ll_network_connectivity_error_view)
                viewModel.get()
            }
        }
        super.onOnline()
    }

    abstract fun observeError(it: BMError)

    abstract fun observeSuccess(it: SecurityQuestionsResponse)

    abstract fun observeFinalSecurityQuestion(it: java.util.ArrayList<SecurityQuestionInfo>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Converts a 2 dp stroke to pixels so the checkmark line keeps the same physical width
        // across screen densities.
        checkmark.materialWidth = Util.dpToPx(2.0).toFloat()
        submitButton.text = getSubmitButtonText()

        // Setting up the styling
        val confHelper = this.confHelper
        val backgroundThemeAccentColor = confHelper.backgroundThemeAccentColor
        val buttonBackgroundDrawable = submitButton.background
        // Tints the submit button's existing background drawable with the accent color instead of
        // replacing it.
        FormlyUtil.themeButtonBackground(
            buttonBackgroundDrawable,
            backgroundThemeAccentColor
        )
        checkmark.checkMarkColor = backgroundThemeAccentColor
        val backgroundThemePrimaryTextColor = confHelper.backgroundThemePrimaryTextColor
        titleTextView.setTextColor(backgroundThemePrimaryTextColor)
        tv_network_error_1.setTextColor(backgroundThemePrimaryTextColor)
        tv_network_error_2.setTextColor(backgroundThemePrimaryTextColor)
        signOutButton.setTextColor(ColorStateList.valueOf(backgroundThemePrimaryTextColor))

        // get() starts before the observers below are attached; LiveData still hands each observer
        // its latest value when it becomes active, so an early result is not lost.
        with(viewModel) {
            get()

            loadingStateLiveData.observe(viewLifecycleOwner) {
                it?.let { loading ->
                    recyclerView.isEnabled = !loading
                    // INVISIBLE rather than GONE keeps the progress bar's layout space, so the
                    // surrounding views do not shift while loading.
                    progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
                }
            }

            securityQuestionsAdapterLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    securityQuestionFetched = true
                    showViewGroup(
                        titleTextView, recyclerView, submitButton
                    )

                    if (isSignOutButtonRequired)
                        signOutButton.show()

                    recyclerView.adapter = it
                    // Makes the buttons reachable by accessibility services only once the
                    // questions are present.
                    submitButton.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    signOutButton.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    // Tells screen-reader users that the question list is now ready to use.
                    titleTextView.announceForAccessibility(
                        getString(
                            R.string.sign_up_select_security_question
                        )
                    )
                }
            }

            finalQuestionAnswerLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    observeFinalSecurityQuestion(it)
                }
            }

            errorLiveData.observe(viewLifecycleOwner) { bmError ->
                bmError?.let {
                    observeError(bmError)
                }
            }

            successLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    observeSuccess(it)
                }
            }
        }

        // Closes the keyboard first so it does not cover any error or result the subclass shows
        // after submitting.
        submitButton.setOnClickListener {
            hideKeyboard()
            viewModel.submit()
        }

        signOutButton.setOnClickListener {
            showSignOutConfirmationDialog()
        }
    }

    open fun showSignOutConfirmationDialog() {
        MaterialDialog.Builder(requireContext())
            .title(R.string.settings_popup_logout_confirmation_title)
            .content(R.string.settings_popup_logout_confirmation_body)
            .positiveText(R.string.settings_popup_signout)
            .negativeText(R.string.receipt_popup_cancel)
            .onPositive { _, _ ->
                TallatoSDK.logout(requireContext())
                // finishAffinity clears this task's activities, so Back cannot return to the
                // signed-out screens before UseTicketsActivity opens.
                activity?.finishAffinity()
                startActivity(Intent(activity, UseTicketsActivity::class.java))
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // Assumes the host activity is a SecurityQuestionActivity; any other host throws
    // ClassCastException at the cast. A missing action bar is silently skipped.
    protected fun showActionBar(show: Boolean) {
        if (activity != null) {
            if ((activity as SecurityQuestionActivity).supportActionBar != null) {
                if (show) {
                    (activity as SecurityQuestionActivity).supportActionBar!!.show()
                } else {
                    (activity as SecurityQuestionActivity).supportActionBar!!.hide()
                }
            }
        }
    }

    private fun showNoInternetOverlay() {
        showViewGroup(ll_network_connectivity_error_view)
        hideViewGroup(
            recyclerView,
            submitButton,
            signOutButton
        )
        // The 100 ms delay lets the overlay's new visibility take effect before focus is moved, so
        // screen readers land on the no-network text.
        Handler().postDelayed({
            ll_no_network_texts.isFocusableInTouchMode = true
            ll_no_network_texts.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 100)
    }

    // Supplied by subclasses so each screen can label the submit action; a null result leaves the
    // button with no text.
    abstract fun getSubmitButtonText(): String?
}
