/*
 * Runs the forgot password screen. The view model supplies the form fields, FormlyAdapter shows
 * them and reports edits and taps through Rx streams, and the edited values are gathered in a map
 * keyed by formly key. A button tap validates the form, checks connectivity and then observes the
 * reset request's LiveData. It switches the button spinner and logs success or failure to
 * analytics with the entered email. The subscriptions live in a CompositeSubscription that is
 * cleared with the view.
 */
package co.tallato.authentication.forgot_password

import android.os.Bundle
import android.transition.TransitionManager
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.Result
import co.tallato.formly.adapter.FormlyAdapter
import co.tallato.nywaterway.R
import co.tallato.widgets.CheckMarkView
import co.tallato.widgets.transition.SuperAutoTransition
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Forgot password screen, opened from sign in: a formly form (the email) whose button asks the
 * server to send a password reset email. On success the form collapses into a check mark and a
 * message, and OK goes back to sign in.
 */
class ForgotPasswordFragment : BaseMvvmFragment() {

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    @Inject
    lateinit var viewModel: ForgotPasswordViewModel

    private val subscriptions = CompositeSubscription()
    /**
     * Holds the latest value for each formly key, and a second edit of a field replaces the first.
     */
    private val formlyValues: MutableMap<String, String> = mutableMapOf()
    private lateinit var formlyAdapter: FormlyAdapter

    override fun onInject() {
        CustomerMobileApp.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_forgot_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(confHelper.backgroundThemeBackgroundColor)
        val list = view.findViewById<RecyclerView>(R.id.forgotPasswordList)!!
        list.layoutManager = LinearLayoutManager(context)
        formlyAdapter = FormlyAdapter(list, fragmentManager)
        list.adapter = formlyAdapter
        formlyAdapter.setFormlyList(viewModel.getFormly())

        subscriptions.add(formlyAdapter.buttonClicks().subscribe { button -> onButtonClicked(button) })
        subscriptions.add(formlyAdapter.textChanges().subscribe { updateFormlyModel(it) })
        subscriptions.add(formlyAdapter.dropdownSelects().subscribe { updateFormlyModel(it) })

        val checkmark = view.findViewById<CheckMarkView>(R.id.forgotPasswordCheckmark)!!
        checkmark.checkMarkColor = confHelper.backgroundThemeAccentColor
        // OK acts like the back key. It is wired here but only revealed by showSuccess.
        view.findViewById<Button>(R.id.forgotPasswordButtonOk)!!.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // The subscriptions are cleared before super, so no adapter event reaches a view being
        // torn down. clear leaves the container usable when the view is created again.
        subscriptions.clear()
        super.onDestroyView()
    }

    private fun updateFormlyModel(value: Pair<Formly, String>) {
        // Values are trimmed so stray spaces typed around the email are not sent. isValid checks
        // the adapter's fields, not these trimmed values.
        formlyValues[value.first.key] = value.second.trim()
    }

    private fun onButtonClicked(button: Formly) {
        // The keyboard is hidden before any early return, so it closes even when validation fails.
        hideKeyboard()
        // Enabled before isValid so field errors show on the first tap.
        formlyAdapter.enableValidation()
        if (!formlyAdapter.isValid()) {
            return
        }
        // Offline taps stop here with a dialog and send nothing.
        if (!isOnline()) {
            connectionErrorDialog()
            return
        }
        // The email is read before the request, so analytics logs the value that was sent. If
        // there is no email key, it logs an empty string.
        val email = formlyValues["email"] ?: ""
        // A copy of the map is sent, so later edits do not change the request. Updates stop once
        // the view lifecycle ends.
        viewModel.resetPassword(formlyValues.toMap()).observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Loading -> formlyAdapter.setLoading(button.key, true)
                is Result.Success -> {
                    formlyAdapter.setLoading(button.key, false)
                    // Any Success shows the confirmation, and the result data is not checked.
                    analyticsPlatformAdapter.forgotPassword(email, "success")
                    showSuccess()
                }
                is Result.Failure -> {
                    formlyAdapter.setLoading(button.key, false)
                    analyticsPlatformAdapter.forgotPassword(email, "failure")
                    // Only the first error of the failure is handled.
                    handleError(result.bmError.first())
                }
                else -> Unit
            }
        })
    }

    /**
     * The form collapses first, then the message, check mark and OK button appear.
     */
    private fun showSuccess() {
        // Nothing is animated if the view is already gone.
        val root = view ?: return
        val rootLayout = root.findViewById<ConstraintLayout>(R.id.forgotPasswordRootLayout)!!
        val transition = SuperAutoTransition()
        transition.duration = 300
        transition.interpolator = LinearOutSlowInInterpolator()
        // This is registered before the transition starts, so the second stage begins only when
        // the collapse ends.
        transition.doOnEnd {
            val success = root.findViewById<TextView>(R.id.forgotPasswordSuccess)!!
            TransitionManager.beginDelayedTransition(rootLayout, SuperAutoTransition())
            success.visibility = View.VISIBLE
            root.findViewById<CheckMarkView>(R.id.forgotPasswordCheckmark)!!.apply {
                visibility = View.VISIBLE
                isSelected = true
            }
            root.findViewById<Button>(R.id.forgotPasswordButtonOk)!!.visibility = View.VISIBLE
            root.announceForAccessibility(success.text)
        }
        // This call must come before the visibility and gravity changes below, which it animates.
        // If those changes were made first, they would jump without animation.
        TransitionManager.beginDelayedTransition(rootLayout, transition)
        root.findViewById<RecyclerView>(R.id.forgotPasswordList)!!.visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.forgotPasswordListContainer)!!.gravity = Gravity.CENTER
    }

    companion object {
        fun newInstance(): ForgotPasswordFragment = ForgotPasswordFragment()
    }
}
