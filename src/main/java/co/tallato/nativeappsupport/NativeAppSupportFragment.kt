/*
 * Shows an app support form built by FormlyAdapter, collects its field values and submits them
 * through NativeAppSupportViewModel. onViewCreated obtains the view model, registers its LiveData
 * observers, wires the adapter's button clicks and text changes, then calls getForms so that the
 * emitted forms fill the list. Edited values are trimmed into formValues, which the submit button
 * sends once the form validates and the device is online. When the mail is sent, two chained
 * transitions hide the list, reveal a success message and check mark, and finish the activity two
 * seconds later.
 */
package co.tallato.nativeappsupport

import android.os.Bundle
import android.os.Handler
import android.transition.TransitionManager
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.authentication.Formly
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.formly.adapter.FormlyAdapter
import co.tallato.sdk.UserInfoDatabaseManager
import co.tallato.widgets.CheckMarkView
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.transition.SuperAutoTransition
import co.tallato.widgets.util.Util
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class NativeAppSupportFragment: BaseMvvmFragment(){
    /**
     * Created in onViewCreated; every observer and handler below uses it.
     */
    private lateinit var formlyAdapter: FormlyAdapter
    /**
     * Injected by onInject, then replaced in onViewCreated with the instance returned by
     * ViewModelProvider.
     */
    @Inject
    lateinit var nativeAppSupportViewModel: NativeAppSupportViewModel
    /**
     * Holds the latest trimmed value for each form field key and is sent as a whole on submit.
     */
    private val formValues: MutableMap<String, String> = mutableMapOf()
    /**
     * Holds the adapter subscriptions so that onDestroyView can drop them together.
     */
    private val subscriptions = CompositeSubscription()

    companion object {
        fun newInstance(): NativeAppSupportFragment {
            return NativeAppSupportFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_native_app_support, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

     private fun observerLiveData(){
        observeFormLiveData()
        observeNativeAppSupportMailLiveData()
        observeErrorLiveData()
        observeDisplayLiveData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = CustomerMobileApp.appComponent.nativeAppSupportViewModel
        // The factory hands out the shared appComponent view model, and ViewModelProvider stores
        // it for this fragment, so later get calls return the stored instance.
        nativeAppSupportViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Any other class is rejected because this factory can only return that one
                // instance.
                if (modelClass != NativeAppSupportViewModel::class.java) {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
                return viewModel as T
            }
        }).get(NativeAppSupportViewModel::class.java)
        // Observers are registered before the adapter is built, but LiveData delivers values only
        // once the fragment is started, which is after this method returns.
        observerLiveData()

        val appSupportList = getView()?.findViewById<LinearRecyclerView>(R.id.appSupportList)
        appSupportList?.layoutManager = LinearLayoutManager(context)
        // The non-null assertion means a layout without appSupportList throws here.
        formlyAdapter = FormlyAdapter(appSupportList!!, fragmentManager)
        // Button clicks go to onButtonClicked, and each text change goes to updateFormlyModel.
        subscriptions.add(formlyAdapter.buttonClicks()?.subscribe {
            onButtonClicked(it)
        })
        subscriptions.add(formlyAdapter.textChanges().subscribe {
            updateFormlyModel(it)
        })

        getView()?.findViewById<CheckMarkView>(R.id.checkMarkAppSupport)?.materialWidth = Util.dpToPx(2.0).toFloat()
        appSupportList.adapter = formlyAdapter
        // Requests the form definitions, which arrive through nativeAppSupportFormsLiveData.
        nativeAppSupportViewModel.getForms()
    }

    override fun onDestroyView() {
        // clear unsubscribes the current subscriptions but leaves the composite usable when the
        // view is created again.
        subscriptions.clear()
        super.onDestroyView()
    }

    private fun onButtonClicked(formly: Formly) {
        hideKeyboard()
        // Only the button keyed app_support_submit submits; any other button only hides the
        // keyboard.
        if (formly.key == "app_support_submit") {
            formlyAdapter.enableValidation()
            if (formlyAdapter.isValid()) {
                // When offline, nothing is sent and a connection error dialog appears, while
                // formValues keeps the entries.
                if(isOnline()){
                    nativeAppSupportViewModel.sendAppSupportMail(formValues)
                }else {
                    connectionErrorDialog()
                }
            }
        }
    }

    /**
     * Stores the trimmed user response under the key of the form field it belongs to.
     */
    private fun updateFormlyModel(pair: Pair<Formly, String>) {
        val key = pair.first.key
        // A later change to the same field overwrites the stored value; for example, typing " hi "
        // stores "hi".
        val value = pair.second.trim()
        formValues[key] = value
    }

    /**
     * Sets the emitted form list on the [formlyAdapter] and starts the postponed enter transition
     * once the list has been posted.
     */
    private fun observeFormLiveData() {
        nativeAppSupportViewModel.nativeAppSupportFormsLiveData.observe(this, Observer {
            if (it != null) {
                formlyAdapter.setFormlyList(it)
                view?.findViewById<LinearRecyclerView>(R.id.appSupportList)?.post {
                    startPostponedEnterTransition()
                }
                // after a delay, disable emoji input and prefill the user's email address
                Handler().postDelayed({
                    formlyAdapter.disableEmojiInput()
                    // If no user is stored, null is passed as the email value.
                    val user = UserInfoDatabaseManager.getInstance(context).userFromDB
                    formlyAdapter.setValue("email_address", user?.email)
                }, 1000)
            }
        })
    }

    /**
     * Shows the success state once the view model reports that the app support mail was sent.
     */
    private fun observeNativeAppSupportMailLiveData() {
        nativeAppSupportViewModel.sentAppSupportMailLiveData.observe(this, Observer {
            if (it != null) {
                // The emitted value itself is unused; any non-null emission counts as success.
                it.let {
                    onAppSupportEmailSentSuccessfully()
                }
            }
        })
    }

    /**
     * Hands any emitted [BMError] to handleError. If a LifecycleOwner's state isn't at least
     * STARTED, it will not be notified.
     */
    private fun observeErrorLiveData() {
        nativeAppSupportViewModel.errorLiveData.observe(this, Observer {
            if (it != null) {
                handleError(it)
            }
        })
    }

    /**
     * Updates the loading state of the submit button from the emitted [Display]. If a
     * LifecycleOwner's state isn't at least STARTED, it will not be notified.
     */
    private fun observeDisplayLiveData() {
        nativeAppSupportViewModel.displayLiveData.observe(this, Observer {
            // Any other Display state is ignored and leaves the button unchanged.
            when (it) {
                is Display.EmptyState.ShowContent -> {
                    formlyAdapter.setLoading("app_support_submit", false)
                }
                is Display.EmptyState.Loading -> {
                    hideKeyboard()
                    formlyAdapter.setLoading("app_support_submit", true)
                }
            }
        })
    }

    private fun onAppSupportEmailSentSuccessfully() {
        // The outer transition runs for 300 ms, hiding the list and centering its container, and
        // its end starts the inner transition.
        val autoTransition = SuperAutoTransition()
        autoTransition.duration = 300
        autoTransition.interpolator = LinearOutSlowInInterpolator()
        autoTransition.doOnEnd {
            val superAutoTransition = SuperAutoTransition()
            superAutoTransition.duration = 300
            superAutoTransition.doOnEnd {
                // The check mark is selected only after the success views have appeared, and the
                // activity closes 2000 ms later.
                view?.findViewById<CheckMarkView>(R.id.checkMarkAppSupport)?.isSelected = true
                view?.findViewById<CheckMarkView>(R.id.checkMarkAppSupport)?.postDelayed({
                    // The check skips finish when the fragment has lost its activity or the
                    // activity is already finishing during the delay.
                    if(activity != null && activity?.isFinishing == false) {
                        activity?.finish()
                    }
                }, 2000)
            }
            // The success text takes its transition name from the "title" fragment argument, if
            // one was supplied.
            view?.findViewById<TextView>(R.id.appSupportSuccess)?.transitionName = arguments?.getString("title")
            TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.root_layout), superAutoTransition)
            // The success text is announced for accessibility even though it becomes visible only
            // in the next lines.
            view?.announceForAccessibility(view?.findViewById<TextView>(R.id.appSupportSuccess)?.text)
            //set visible
            view?.findViewById<TextView>(R.id.appSupportSuccess)?.visibility = View.VISIBLE
            view?.findViewById<CheckMarkView>(R.id.checkMarkAppSupport)?.visibility = View.VISIBLE
        }
        // beginDelayedTransition must run before the visibility and gravity changes so that they
        // are animated; changes made earlier would apply without animation.
        TransitionManager.beginDelayedTransition(view?.findViewById<ViewGroup>(R.id.root_layout), autoTransition)
        //gone
        view?.findViewById<LinearRecyclerView>(R.id.appSupportList)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.nativeAppSupportListContainer)?.gravity = Gravity.CENTER
    }

}
