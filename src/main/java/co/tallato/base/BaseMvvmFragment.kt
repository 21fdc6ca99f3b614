/*
 * Gives fragments a shared base that injects dependencies, tracks network connectivity and turns
 * errors into dialogs. onCreate calls the subclass's onInject and then loads the default error
 * title, so both exist before any dialog is built. Between onStart and onStop a connectivity
 * subscription keeps the online flag current, and handleError reads that flag to decide whether to
 * blame the connection. Every dialog goes through showDialog and createDialog, which apply the
 * theme accent colour and run the caller's actions, while subclasses change behaviour through the
 * open hooks.
 */
package co.tallato.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import co.tallato.domain.model.common.BMError
import co.tallato.helpers.ConfHelper
import co.tallato.helpers.RxUtils
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import com.afollestad.materialdialogs.MaterialDialog
import com.github.pwittchen.reactivenetwork.library.Connectivity
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import rx.Subscription
import javax.inject.Inject

abstract class BaseMvvmFragment : Fragment() {

    /**
     * Both fields are lateinit and are read by createDialog and initNetworkScanning, so they must
     * be filled before onStart or any dialog.
     */
    @Inject
    lateinit var rxUtils: RxUtils
    @Inject
    lateinit var confHelper: ConfHelper
    /**
     * Stays null until the first scan starts; unSubscribe cancels it but keeps the reference.
     */
    private var networkSubscription: Subscription? = null
    private lateinit var defaultErrorTitle: String

    /**
     * When false, onStart skips scanning, so online keeps its last value and handleError may treat
     * errors without a known code as connection errors.
     */
    var initNetworkScanningInOnStart: Boolean = true
    /**
     * Starts false, so an error that arrives before the first CONNECTED report shows the
     * connection dialog.
     */
    private var online: Boolean = false

    var fragmentVisibilityListener: FragmentVisibilityListener? = null

    private fun createDialog(
        title: String,
        content: String,
        positiveText: String,
        negativeText: String,
        cancelable: Boolean,
        iconDrawable: Drawable?,
        finishActivity: Boolean,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ): MaterialDialog.Builder {
        // Only builds the dialog; showDialog calls show and absorbs any failure.
        return MaterialDialog.Builder(requireContext())
            .title(title)
            .content(content)
            .cancelable(cancelable)
            .positiveText(positiveText)
            .positiveColor(confHelper.dataThemeAccentColor)
            .onPositive { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed first, then the caller's action runs, then the activity
                // is finished if requested, so the action still runs while the activity is alive.
                positiveAction()

                if (finishActivity) {
                    requireActivity().finish()
                }
            }
            .apply {
                if (iconDrawable != null) {
                    icon(iconDrawable)
                }

                // An empty negativeText means no negative button at all; connectionErrorDialog
                // relies on this by passing empty text when enableNegativeAction is false.
                if (negativeText.isNotEmpty()) {
                    negativeText(negativeText)
                    // Unlike the positive path, the action runs before dismiss.
                    onNegative { dialog, _ ->
                        negativeAction()
                        dialog.dismiss()
                    }
                }
            }
    }

    private fun initNetworkScanning() {
        // Cancels any earlier subscription so repeated onStart calls do not stack listeners.
        unSubscribe()

        // distinctUntilChanged drops repeated identical connectivity values, so each hook fires
        // only on a change.
        networkSubscription = ReactiveNetwork
            .observeNetworkConnectivity(requireContext().applicationContext)
            .compose(rxUtils.applySchedulers())
            .distinctUntilChanged()
            .subscribe { connectivity: Connectivity ->
                if (connectivity.state == NetworkInfo.State.DISCONNECTED ||
                    connectivity.state == NetworkInfo.State.UNKNOWN ||
                    connectivity.state == NetworkInfo.State.SUSPENDED
                ) {
                    // DISCONNECTED, UNKNOWN and SUSPENDED count as offline; other states such as
                    // CONNECTING match neither branch, leaving online unchanged and calling
                    // neither hook.
                    online = false
                    onOffline()
                } else if (connectivity.state == NetworkInfo.State.CONNECTED) {
                    online = true
                    onOnline()
                }
            }
    }

    /**
     * Called after online is set to true, so isOnline already returns true inside it.
     */
    open fun onOnline() {
        // Do something custom if you want
    }

    open fun onOffline() {
        // Do something custom if you want
    }

    protected open fun setUpColors() {
        // Do something custom if you want
    }

    private fun onSessionExpiredButtonClick() {
        // Do something custom if you want
    }

    /**
     * Called from onCreate before defaultErrorTitle is loaded; it must fill the injected fields.
     */
    abstract fun onInject()

    /**
     * A factory for one view model class; asking it for another class throws. Screens that share their
     * activity's view model get the instance the activity already made.
     */
    protected fun <V : ViewModel> createViewModelFactory(viewModelClass: Class<V>): ViewModelProvider.Factory =
        object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // Any class assignable to viewModelClass passes, subclasses included;
                // NewInstanceFactory then builds a new object through its public no-argument
                // constructor.
                if (!viewModelClass.isAssignableFrom(modelClass)) throw IllegalArgumentException("Unexpected argument: $modelClass")
                return super.create(modelClass)
            }
        }

    open fun onDeviceLostOrStolenButtonClick() {
        // Do something custom if you want
    }

    open fun onDeviceTimeErrorButtonClick() {
        // Do something custom if you want
    }

    private fun showDeviceLostOrStolen() {
        // Does nothing when detached; otherwise logs out before the dialog appears, so the session
        // ends whichever way the dialog closes.
        val context = context
        if (context != null) {
            TallatoSDK.logout(context)
            showDialog(
                title = getString(R.string.device_lost_stolen_title),
                content = getString(co.tallato.sdk.R.string.device_lost_stolen_body),
                positiveText = getString(R.string.ok),
                positiveAction = {
                    onDeviceLostOrStolenButtonClick()
                }
            )
        }
    }

    /**
     * Tapping OK runs the hook and then finishes the activity; since cancelable defaults to true,
     * dismissing with back or an outside tap runs neither.
     */
    private fun showSessionExpiredError(errorMsg: String) {
        showDialog(
            title = getString(R.string.popup_error),
            content = errorMsg,
            positiveText = getString(R.string.ok),
            positiveAction = {
                onSessionExpiredButtonClick()
                activity?.finish()
            }
        )
    }

    private fun unSubscribe() {
        // Skips when scanning never started or is already cancelled.
        if (networkSubscription != null && !networkSubscription!!.isUnsubscribed) {
            networkSubscription?.unsubscribe()
        }
    }

    /**
     * Logs out, then navigates back; with no activity only the logout runs.
     */
    open fun closeSession() {
        TallatoSDK.logout(context)
        activity?.onBackPressed()
    }

    open fun connectionErrorDialog(
        positiveTextId: Int = R.string.popup_dismiss,
        enableNegativeAction: Boolean = false,
        negativeTextId: Int = R.string.popup_cancel,
        finishOnDismiss: Boolean = false,
        positiveAction: () -> Unit = { },
        negativeAction: () -> Unit = { }
    ) {
        showDialog(
            title = getString(R.string.change_password_popup_conErrorTitle),
            content = getString(R.string.change_password_Popup_con_error_body),
            positiveText = getString(positiveTextId),
            negativeText = if (enableNegativeAction) getString(negativeTextId) else "",
            finishActivity = finishOnDismiss,
            positiveAction = positiveAction,
            negativeAction = negativeAction,
        )
    }

    open fun handleError(bmError: BMError) {
        // Branches are tried in order and the first match wins. For example, code 401 while
        // offline closes the session, but code 500 while offline shows the connection dialog even
        // when a message is present. Only errors with other codes while online reach the message
        // checks.
        when {
            // Device reported lost or stolen
            bmError.code == 50011 -> {
                showDeviceLostOrStolen()
            }
            // Session expired
            bmError.code == 50020 -> {
                showSessionExpiredError(bmError.message)
            }
            // Device clock is off
            bmError.code == 122 -> {
                showDeviceTimeErrorDialog()
            }
            // App update required
            bmError.code == 10000 -> {
                showAppUpdateDialog(message = bmError.message)
            }
            // Unauthorized
            bmError.code == 401 -> {
                closeSession()
            }
            !online || bmError.code == 107 -> {
                connectionErrorDialog()
            }
            // A blank but non-empty message such as a single space still lands here.
            !bmError.message.isNullOrEmpty() -> {
                showDefaultErrorDialog(errorMsg = bmError.message)
            }
            else -> {
                showDefaultErrorDialog(errorMsg = getString(co.tallato.sdk.R.string.something_went_wrong))
            }
        }
    }

    open fun showDeviceTimeErrorDialog() {
        showDialog(
            title = getString(R.string.popup_error),
            content = getString(R.string.device_clock_off_message),
            positiveText = getString(R.string.ok),
            positiveAction = {
                onDeviceTimeErrorButtonClick()
            }
        )
    }

    open fun showAppUpdateDialog(message: String?) {
        // A null or empty message falls back to the stock text.
        val messageToShow = if (message.isNullOrEmpty()) {
            getString(R.string.popup_update_required_message)
        } else {
            message
        }
        // Logout happens before the dialog shows, so the user is logged out whichever button is
        // tapped; Exit only dismisses because no negativeAction is passed.
        TallatoSDK.logout(context)
        showDialog(
            title = getString(R.string.popup_update_required_title),
            content = messageToShow,
            positiveText = getString(R.string.update),
            negativeText = getString(R.string.exit),
            iconDrawable = ContextCompat.getDrawable(requireContext(), android.R.drawable.ic_dialog_alert),
            positiveAction = {
                val appPackageName = requireActivity().packageName
                try {
                    // The store link is built from the running app's package name.
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=$appPackageName")))
                } catch (_: ActivityNotFoundException) {
                    // No installed app can open the store link
                }
            }
        )
    }

    /**
     * The default title is read only when a call omits it, which needs onCreate to have set
     * defaultErrorTitle; passing null explicitly also falls back to it.
     */
    open fun showDefaultErrorDialog(
        title: String? = defaultErrorTitle,
        errorMsg: String?,
        finishActivity: Boolean = false
    ) {
        // A null errorMsg gives an empty body.
        showDialog(
            title = title ?: defaultErrorTitle,
            content = errorMsg ?: "",
            positiveText = getString(R.string.ok),
            finishActivity = finishActivity
        )
    }

    open fun setDefaultErrorTitle(errorTitle: String) {
        defaultErrorTitle = errorTitle
    }

    protected fun hideKeyboard() {
        val imm = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // Skips when the fragment has no view; requireActivity still throws if the fragment is
        // detached.
        if (view != null) imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    open fun showDialog(
        title: String,
        content: String,
        positiveText: String,
        negativeText: String = "",
        iconDrawable: Drawable? = null,
        finishActivity: Boolean = false,
        cancelable: Boolean = true,
        positiveAction: () -> Unit = { },
        negativeAction: () -> Unit = { }
    ) {
        // Any exception while building or showing is dropped, including requireContext failing
        // when detached, so callers cannot tell whether the dialog appeared.
        try {
            createDialog(
                title,
                content,
                positiveText,
                negativeText,
                cancelable,
                iconDrawable,
                finishActivity,
                positiveAction,
                negativeAction
            ).show()
        } catch (_: Exception) {
            // Failure to show the dialog is ignored
        }
    }

    /**
     * Reports the last connected or offline state seen, false until the first report.
     */
    protected fun isOnline(): Boolean {
        return online
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInject()
        // Loaded after onInject; as it is lateinit, showDefaultErrorDialog throws if called before
        // this line.
        defaultErrorTitle = getString(R.string.popup_error)
    }

    override fun onDestroyView() {
        // Runs before super while the view still exists, so its window token is available.
        hideKeyboard()
        fragmentVisibilityListener?.onVisibilityChange(false)
        // Cleared here, so the listener must be set again for a new view to receive visibility
        // events.
        fragmentVisibilityListener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Scanning starts before colours, keyboard and visibility are handled, so the hooks may
        // fire as soon as the first connectivity value is delivered.
        if (initNetworkScanningInOnStart) {
            initNetworkScanning()
        }
        setUpColors()
        hideKeyboard()
        fragmentVisibilityListener?.onVisibilityChange(true)
    }

    override fun onStop() {
        super.onStop()
        // Scanning stops while the fragment is stopped; online keeps its last value until the next
        // onStart.
        unSubscribe()
    }
}
