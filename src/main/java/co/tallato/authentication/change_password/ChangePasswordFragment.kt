/*
 * Runs the change password screen. The view model supplies the form fields, and FormlyAdapter
 * shows them in a list and reports edits and taps through Rx streams. The fragment gathers the
 * edited values in a map keyed by formly key. A button tap validates the form, checks connectivity
 * and then observes the view model's LiveData, switching the button spinner on Loading and
 * branching on the Boolean result. Injection must run through onInject before the injected fields
 * are read.
 */
package co.tallato.authentication.change_password

import android.os.Bundle
import android.transition.TransitionManager
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.authentication.AuthenticationActivity
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.Result
import co.tallato.formly.adapter.FormlyAdapter
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.widgets.CheckMarkView
import co.tallato.widgets.transition.SuperAutoTransition
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Change password screen of the account settings: a formly form (current and new password) whose
 * button sends the change. On success the form collapses into a check mark and a message, and the
 * screen closes shortly after.
 */
class ChangePasswordFragment : BaseMvvmFragment() {

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    @Inject
    lateinit var changePasswordViewModel: ChangePasswordViewModel

    private val subscriptions = CompositeSubscription()
    /**
     * Holds the latest value for each formly key, untrimmed, so spaces in a password are sent as
     * typed. Editing a field twice keeps only the second text.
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
    ): View {
        // Only an AuthenticationActivity host gets the drawer change and the config title for the
        // password entry. The safe casts skip both steps for any other host.
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        (activity as? AuthenticationActivity)?.enableOrDisableDrawerHack(true)
        (activity as? AuthenticationActivity)?.setToolbarTitle(confHelper.getSettingsMenuScreenTitleFromTheConfig(true, true, "password"))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.changePasswordList)!!
        list.layoutManager = LinearLayoutManager(context)
        formlyAdapter = FormlyAdapter(list, fragmentManager)
        list.adapter = formlyAdapter
        formlyAdapter.setFormlyList(changePasswordViewModel.getFormly())

        subscriptions.add(formlyAdapter.buttonClicks().subscribe { button -> onButtonClicked(button) })
        // Text edits and dropdown picks feed the same map, so both kinds of field reach the
        // request.
        subscriptions.add(formlyAdapter.textChanges().subscribe { updateFormlyModel(it) })
        subscriptions.add(formlyAdapter.dropdownSelects().subscribe { updateFormlyModel(it) })

        view.findViewById<CheckMarkView>(R.id.checkmark)!!.checkMarkColor = confHelper.backgroundThemeAccentColor
    }

    override fun onDestroyView() {
        // The subscriptions are cleared before super, so no adapter event reaches a view that is
        // being torn down. clear, unlike unsubscribe, leaves the container usable when the view is
        // created again.
        subscriptions.clear()
        super.onDestroyView()
    }

    private fun updateFormlyModel(value: Pair<Formly, String>) {
        formlyValues[value.first.key] = value.second
    }

    private fun onButtonClicked(button: Formly) {
        // The keyboard is hidden before any early return, so it closes even when validation fails.
        hideKeyboard()
        // Enabled before isValid so field errors show on the first tap.
        formlyAdapter.enableValidation()
        if (!formlyAdapter.isValid()) {
            return
        }
        if (!isOnline()) {
            connectionErrorDialog()
            return
        }
        // toMap sends a copy, so edits made during the request do not change what is sent.
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
        changePasswordViewModel.changePassword(formlyValues.toMap()).observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Loading -> formlyAdapter.setLoading(button.key, true)
                is Result.Success -> {
                    formlyAdapter.setLoading(button.key, false)
                    // A Success whose data is false or null counts as a failure and shows the
                    // generic error.
                    if (result.data == true) {
                        val user = TallatoSDK.SDKUtility.getUserInfo()
                        // Missing user info or missing fields are logged as empty strings.
                        analyticsPlatformAdapter.passwordChanged(user?.email ?: "", user?.uuid ?: "")
                        showSuccess()
                    } else {
                        showDefaultErrorDialog(errorMsg = getString(co.tallato.sdk.R.string.something_went_wrong))
                    }
                }
                is Result.Failure -> {
                    formlyAdapter.setLoading(button.key, false)
                    // Only the first error of the failure is handled.
                    handleError(result.bmError.first())
                }
                else -> Unit
            }
        })
    }

    /**
     * The form collapses first, then the message and check mark appear; the screen closes 400 ms
     * later.
     */
    private fun showSuccess() {
        // Nothing is animated if the view is already gone.
        val root = view ?: return
        val rootLayout = root.findViewById<ConstraintLayout>(R.id.rootLayout)!!
        val transition = SuperAutoTransition()
        transition.duration = 300
        transition.interpolator = LinearOutSlowInInterpolator()
        // This is registered before the transition starts, so the second stage begins only when
        // the collapse ends.
        transition.doOnEnd {
            val success = root.findViewById<TextView>(R.id.changePasswordSuccess)!!
            val checkmark = root.findViewById<CheckMarkView>(R.id.checkmark)!!
            TransitionManager.beginDelayedTransition(rootLayout, SuperAutoTransition())
            success.visibility = View.VISIBLE
            checkmark.visibility = View.VISIBLE
            checkmark.isSelected = true
            root.announceForAccessibility(success.text)
            checkmark.postDelayed({
                // finish is skipped when the fragment is detached or the activity is already
                // finishing.
                activity?.apply { if (!isFinishing) finish() }
            }, 400)
        }
        // This call must come before the visibility and gravity changes below, which it then
        // animates. If those changes were made first, they would jump without animation.
        TransitionManager.beginDelayedTransition(rootLayout, transition)
        root.findViewById<RecyclerView>(R.id.changePasswordList)!!.visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.changePasswordListContainer)!!.gravity = Gravity.CENTER
    }

    companion object {
        fun newInstance(): ChangePasswordFragment = ChangePasswordFragment()
    }
}
