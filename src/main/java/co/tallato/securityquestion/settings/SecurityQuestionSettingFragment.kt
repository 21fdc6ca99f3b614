/*
 * Runs the security-question update screen by reacting to view model callbacks.
 * observeFinalSecurityQuestion locks the form and shows progress, observeError unlocks it and
 * shows the form again, and observeSuccess plays a two-step animation and then finishes the
 * activity. These paths share the accessibility state of parentConstraintLayout, and onDestroy
 * restores the action bar that the success path hides.
 */
package co.tallato.securityquestion.settings

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.nywaterway.R
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.security_questions.SecurityQuestionsResponse
import co.tallato.sdk.model.securityquestions.SecurityQuestionInfo
import co.tallato.sdk.show
import co.tallato.securityquestion.base.SecurityQuestionBaseFragment
import co.tallato.widgets.transition.SuperAutoTransition
import co.tallato.widgets.util.announce
import co.tallato.sdk.hide
import co.tallato.widgets.util.hideViewGroup
import co.tallato.sdk.invisible
import co.tallato.widgets.util.showViewGroup
import co.tallato.widgets.util.Util
import kotlinx.android.synthetic.main.fragment_security_question.*

open class SecurityQuestionSettingFragment : SecurityQuestionBaseFragment() {

    // A new provider is built on each access, but the fragment's view model store returns the
    // instance cached on first use, so the factory runs only once per store.
    open override val viewModel: SecurityQuestionSettingViewModel
        get() = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory only knows how to build the settings view model.
                    if (modelClass != SecurityQuestionSettingViewModel::class.java) {
                        throw IllegalArgumentException("Unexpected argument: $modelClass")
                    }
                    @Suppress("UNCHECKED_CAST")
                    return CustomerMobileApp.appComponent.securityQuestionSettingViewModel as T
                }
            }
        ).get(SecurityQuestionSettingViewModel::class.java)

    open override fun getSubmitButtonText(): String {
        return getString(R.string.update)
    }

    open override fun observeError(error: BMError) {
        // Undoes the descendant hiding set in observeFinalSecurityQuestion, so accessibility
        // services can read the layout again.
        parentConstraintLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)

        if (isOnline()) {
            error?.run {
                handleError(this)
            }

            // Brings the form back after a failed request, but only when isOnline() reports true.
            showViewGroup(*arrayOf(
                titleTextView,
                recyclerView,
                submitButton
            ))
        }
    }

    open override fun observeSuccess(success: SecurityQuestionsResponse) {
        showSuccessAnimation()
    }

    open override fun observeFinalSecurityQuestion(question: ArrayList<SecurityQuestionInfo>) {
        // An empty list does nothing, and when offline a dialog is shown and the form stays
        // unchanged.
        if (question.isEmpty().not()) {
            if (isOnline().not()) {
                connectionErrorDialog()
                return
            }

            val isTalkbackEnabled = Util.isTalkBackAccessibilityEnabled(context)

            // Stops any speech in progress, so TalkBack does not keep reading a form that is about
            // to be hidden.
            if (isTalkbackEnabled) {
                (view?.context
                    ?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).interrupt()
            }

            parentConstraintLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)

            // The submit button gives way to the progress layout until observeSuccess or
            // observeError responds.
            submitButton.invisible()
            progressLayout.show()
        }
    }

    private fun showSuccessAnimation() {
        if (isSignOutButtonRequired)
            signOutButton.hide()

        showActionBar(false)

        // The 300 ms transition fades out the form, and only when it ends does a 400 ms one reveal
        // the checkmark and success text, so the two phases never overlap.
        val autoTransition = SuperAutoTransition().apply {
            duration = 300
            interpolator = LinearOutSlowInInterpolator()
            doOnEnd {
                val autoTransition2 = SuperAutoTransition().apply {
                    duration = 400
                    doOnEnd {
                        with(checkmark) {
                            isSelected = true
                            // The activity closes 500 ms after the checkmark is selected, unless
                            // it is already finishing, so success stays on screen for about 300 +
                            // 400 + 500 = 1200 ms.
                            postDelayed({
                                activity?.run {
                                    if (!isFinishing) {
                                        finish()
                                    }
                                }
                            }, 500)
                        }
                    }
                }

                // This is started before showViewGroup, so the transition records the hidden state
                // and animates the reveal.
                TransitionManager.beginDelayedTransition(parentLayout, autoTransition2)

                context?.run {
                    announce(successTextView.text.toString())
                }

                showViewGroup(*arrayOf(checkmark, successTextView))
            }
        }

        // This must come before hideViewGroup, or the visibility change would apply at once with
        // no fade.
        TransitionManager.beginDelayedTransition(parentLayout, autoTransition)

        hideViewGroup(*arrayOf(
            titleTextView,
            recyclerView,
            submitButton,
            progressLayout
        ))
    }

    override fun onDestroy() {
        // Restores the action bar that showSuccessAnimation hid.
        showActionBar(true)
        super.onDestroy()
    }
}
