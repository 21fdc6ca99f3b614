/*
 * Shows the settings screen as a menu whose groups come from SettingsViewModel, and handles
 * logout, errors, offline menu clicks and optional Elerts reporting. onViewCreated gets the view
 * model through a factory, observes its LiveData, binds the menu adapter, fills the branding and
 * version texts and registers a local broadcast receiver. onResume reloads the menu each time, and
 * runs the user checks only when logged in and online. Logout is asynchronous: confirming shows a
 * progress dialog and calls TallatoSDK.logout, and the dialog is closed and the menu reloaded when
 * the "ACTION_LOGOUT_API_CALL_COMPLETED" broadcast arrives. viewModel must be assigned before the
 * observers or the receiver run, and onDestroy unregisters the receiver.
 */
package co.tallato.settings

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.elerts.ElertsUIComponent
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.securityquestion.SecurityQuestionActivity
import co.tallato.settings.menu.SettingsMenuAdapter
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.dynamicmenu.MenuClickManager
import co.tallato.widgets.util.showMaterialDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import javax.inject.Inject

/**
 * Implements MenuClickManager so the menu adapter can call back into this fragment for clicks,
 * action sheets and the host activity.
 */
class SettingsFragment : BaseMvvmFragment(), MenuClickManager {

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private var progressDialog: MaterialDialog? = null
    private lateinit var viewModel: SettingsViewModel
    private lateinit var settingMenuGroupAdapter: SettingsMenuAdapter
    private var logInCalendar: Calendar? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Closes the progress dialog opened on logout confirmation and reloads the menu groups; it
     * reads the lateinit viewModel, so it is registered only after onViewCreated assigns it.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            progressDialog?.dismiss()
            viewModel.loadMenuGroups()
        }
    }

    /**
     * Passes this fragment as menuClickManager so menu callbacks come back here; when there is no
     * context the adapter is never created.
     */
    private fun initMenuList() {
        context?.let {
            settingMenuGroupAdapter =
                SettingsMenuAdapter(it, menuClickManager = this)
            val settingListView =
                requireView().findViewById<LinearRecyclerView>(R.id.settingsMenuGroupRecyclerView)
            settingListView.adapter = settingMenuGroupAdapter
        }
    }

    /**
     * Rebuilt on every logout attempt; it is indeterminate and not cancelable, so only the logout
     * broadcast receiver dismisses it.
     */
    private fun initProgressIndicator() {
        context?.let {
            progressDialog = MaterialDialog.Builder(it)
                .content(it.getString(R.string.loading))
                .progress(true, 0)
                .cancelable(false)
                .build()
        }
    }

    private fun observeLiveData() {
        viewModel.getSettingListLiveData().observe(this, {
            settingMenuGroupAdapter.setMenuGroups(it)
        })

        viewModel.errorLiveData.observe(this, {
            it?.let {
                // Code 50011 reloads the menu and then still reaches handleError, because it is
                // not 50020. Code 50020 shows only the session dialog, and a null code goes
                // straight to handleError.
                if (it.code != null && it.code == 50011) {
                    viewModel.loadMenuGroups()
                }
                if (it.code != null && it.code == 50020) {
                    showSessionExpiredError(it.message)
                } else {
                    handleError(it)
                }
            }
        })

        // Every emission starts SecurityQuestionActivity, whatever value it carries.
        viewModel.getEnforceSecurityQuestionsLiveData().observe(this, {
            startActivity(Intent(activity, SecurityQuestionActivity::class.java))
        })
    }

    private fun registerReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                broadcastReceiver,
                IntentFilter("ACTION_LOGOUT_API_CALL_COMPLETED")
            )
        }
    }

    /**
     * Builds the Elerts bottom sheet once so onActionSheetClicked can show it later. If the
     * launching intent's "navigationToOption" extra equals "elerts_report", the report activity
     * opens at once.
     */
    private fun setupElertBottomSheet() {
        activity?.let {
            val elertsUIComponent = ElertsUIComponent()
            bottomSheetDialog = BottomSheetDialog(it)
            elertsUIComponent.setupElertsBottomSheet(bottomSheetDialog!!, it, this)
            if (it.intent.hasExtra("navigationToOption") && it.intent.getStringExtra("navigationToOption") == "elerts_report") {
                // Launched with the Elerts report as navigation target
                elertsUIComponent.startElertsReportActivity(it, this)
            }
        }
    }

    /**
     * Shows nothing when detached, or when Elerts is disabled and the sheet was never built.
     */
    private fun showElertsBottomSheet() {
        if (activity != null) {
            bottomSheetDialog?.show()
        }
    }

    /**
     * Not cancelable, so the user must press OK to close it.
     */
    private fun showSessionExpiredError(errorMsg: String) {
        context?.let {
            MaterialDialog.Builder(it)
                .title(R.string.popup_error)
                .content(errorMsg)
                .cancelable(false)
                .positiveText(R.string.ok)
                .positiveColor(confHelper.dataThemeAccentColor)
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun unRegisterReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
        }
    }

    override val attachedActivity: Activity?
        get() = activity

    override fun onActionSheetClicked(actionSheetType: String?) {
        // Matches the type ignoring case, so "ELERTS_ACTION_SHEET" also opens the sheet; a null
        // type does nothing.
        if (actionSheetType?.equals("elerts_action_sheet", true) == true) {
            this.showElertsBottomSheet()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_dynamic, container, false)
    }

    /**
     * Cleans up the view model before unregistering the receiver, and lets the base class finish
     * last.
     */
    override fun onDestroy() {
        viewModel.cleanUp()
        unRegisterReceiver()
        super.onDestroy()
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onLogInInitiated() {
        logInCalendar = Calendar.getInstance()
    }

    override fun onLogOutInitiated() {
        initProgressIndicator()

        context?.let {
            // User info is read before TallatoSDK.logout runs, and the analytics sign-out event
            // is sent only when it was non-null.
            showMaterialDialog(it,
                title = R.string.settings_popup_logout_confirmation_title,
                content = R.string.settings_popup_logout_confirmation_body,
                positiveText = R.string.settings_popup_signout,
                negativeText = R.string.receipt_popup_cancel,
                onPositive = { materialDialog, _ ->
                    materialDialog.dismiss()
                    registerReceiver()
                    progressDialog?.show()
                    val userInfo = TallatoSDK.SDKUtility.getUserInfo()
                    TallatoSDK.logout(activity?.applicationContext)
                    userInfo?.let { it ->
                        analyticsPlatformAdapter.signOut(negativeButtonClick = 1)
                    }
                },
                onNegative = { materialDialog, _ ->
                    materialDialog.dismiss()
                })
        }
    }

    /**
     * Returning true consumes the click; false leaves it to default handling. When online, or when
     * the item has no screen, it returns false. Offline, acknowledgments, account_photo and
     * notifications (any case, e.g. "Notifications") still return false; any other screen shows
     * the connection error and returns true.
     */
    override fun onMenuItemClicked(item: MenuItem): Boolean {
        if (!isOnline()) {
            if (item.action?.screen != null) {
                if (!item.action?.screen.equals("acknowledgments", true) &&
                    !item.action?.screen.equals("account_photo", true) &&
                    !item.action?.screen.equals("notifications", true)
                ) {
                    // Offline: this screen needs a connection, so show the error and consume the click
                    connectionErrorDialog()
                    return true
                }
            }
        }
        return false
    }

    /**
     * The user info and security question checks need a session and a network, but the menu is
     * reloaded on every resume either way.
     */
    override fun onResume() {
        super.onResume()
        if (TallatoSDK.isLoggedIn() && ApiUtility.internetIsAvailable(activity)) {
            viewModel.checkUserInfo()
            viewModel.checkIfSecurityQuestionsAreAnswered()
        }
        viewModel.loadMenuGroups()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory hands back the app component's SettingsViewModel instance and throws for any
        // other class. ViewModelProvider keeps the result per fragment, so later get calls reuse
        // it.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass == SettingsViewModel::class.java) {
                    return CustomerMobileApp.appComponent.settingsViewModel as T
                } else {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }
        }).get(SettingsViewModel::class.java)
        observeLiveData()

        analyticsPlatformAdapter.settingsScreenDisplayed()
        initMenuList()
        // contentEquals on a null domain or region returns false, so only the exact region "EU"
        // picks the first branding string.
        if (confHelper.domain?.region.contentEquals("EU")) {
            requireView().findViewById<TextView>(R.id.brandingNameSettingsMenu).text =
                getString(R.string.settings_bytetoken)
        } else {
            requireView().findViewById<TextView>(R.id.brandingNameSettingsMenu).text =
                getString(R.string.settings_tallato)
        }

        requireView().findViewById<TextView>(R.id.appNameSettingsMenu).text = String.format(
            getString(R.string.settings_mobile_app),
            getString(R.string.app_name)
        )

        // The label shows "V 4.85.0"; the content description wraps the same version in a sentence
        // for screen readers.
        requireView().findViewById<TextView>(R.id.appVersionSettingsMenu).text =
            String.format("V %s", "4.85.0")

        requireView().findViewById<TextView>(R.id.appVersionSettingsMenu).contentDescription =
            String.format(
                getString(R.string.settings_app_version_is),
                "4.85.0"
            )

        // Without this flag bottomSheetDialog stays null and the Elerts action sheet never
        // appears.
        if (confHelper.isElertSdkEnabled) {
            setupElertBottomSheet()
        }
        // Registered at view creation as well, so a logout-completed broadcast is handled even if
        // it was not started from this screen's dialog.
        registerReceiver()
    }

    /**
     * Always shows the connection error and consumes the request.
     */
    override fun onWebViewItemRequiresConnection(): Boolean {
        connectionErrorDialog()
        return true
    }

    /**
     * Success uses the success title and text. On failure, errorCode 0 gives the connection-error
     * text, and any other code, or null, shows errorMessage. It must be called while attached, and
     * with a non-null errorMessage whenever a failure does not carry code 0.
     */
    fun showElertsDialog(isSuccess: Boolean, errorMessage: String?, errorCode: Int?) {
        val title = if (isSuccess) {
            R.string.report_success_pop_up_title
        } else {
            R.string.report_failure_pop_up_title
        }
        val message = if (isSuccess) {
            getString(R.string.elert_report_success)
        } else {
            if (errorCode != null && errorCode == 0) {
                getString(R.string.report_connection_error_message)
            } else {
                errorMessage
            }
        }
        MaterialDialog.Builder(activity!!)
            .title(title)
            .content(message!!)
            .positiveText(R.string.ok)
            .positiveColor(confHelper.dataThemeAccentColor)
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Tells the base fragment not to use the task stack.
     */
    override fun shouldUseTaskStack(): Boolean {
        return false
    }
}
