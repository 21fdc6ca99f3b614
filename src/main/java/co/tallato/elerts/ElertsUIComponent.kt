/*
 * Builds the content of an ELERTS bottom sheet dialog from a layout that has three buttons:
 * report, view alerts and call. Each button first hides the dialog, then starts its own action.
 * The report and view-alerts paths share one guard. When there is no internet and the host
 * fragment is a SettingsFragment, that fragment shows its connection error instead of starting the
 * action. setupElertsBottomSheet must run before the dialog is shown, because it assigns the
 * button fields and attaches the inflated view.
 */
package co.tallato.elerts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button

import androidx.fragment.app.Fragment

import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.settings.SettingsFragment
import co.tallato.widgets.util.Util

import com.google.android.material.bottomsheet.BottomSheetDialog

class ElertsUIComponent {

    /**
     * These lateinit fields are assigned only in setupElertsBottomSheet, and each one is also
     * passed straight into its listener setup.
     */
    private lateinit var viewAlertsButton: Button
    private lateinit var callButton: Button
    private lateinit var reportButton: Button

    private fun setupCallBtnClickListener(
        callButton: Button,
        elertsBottomSheetDialog: BottomSheetDialog,
        activity: Activity
    ) {
        callButton.setOnClickListener {
            // Each listener hides the dialog before acting, and keeps the dialog instance so the
            // caller can show it again.
            elertsBottomSheetDialog.hide()
            startCallPrompt(activity)
        }
    }

    private fun setupReportClickListener(
        reportButton: Button,
        elertsBottomSheetDialog: BottomSheetDialog,
        activity: Activity,
        fragment: Fragment
    ) {
        reportButton.setOnClickListener {
            elertsBottomSheetDialog.hide()
            startElertsReportActivity(activity, fragment)
        }
    }

    private fun setupViewAlertsClickListener(
        viewAlertsButton: Button,
        elertsBottomSheetDialog: BottomSheetDialog,
        activity: Activity,
        fragment: Fragment
    ) {
        viewAlertsButton.setOnClickListener {
            elertsBottomSheetDialog.hide()
            startAlertsActivity(activity, fragment)
        }
    }

    private fun startAlertsActivity(activity: Activity, fragment: Fragment) {
        // The offline check only applies when the fragment is a SettingsFragment; any other
        // fragment type launches even with no network.
        if (!ApiUtility.internetIsAvailable(activity) && fragment is SettingsFragment) {
            fragment.connectionErrorDialog()
        } else {
            // The activity class is looked up by its fully qualified name through Util, so this
            // file holds no direct type reference to it.
            val ecuiSdkClass = Util.getClass("com.elerts.ecsdk.ui.ECUISDK")

            val bundle = Bundle()
            // The launched activity receives the localized view_alerts text under the key "title".
            bundle.putString("title", activity.getString(R.string.view_alerts))

            val intent = Intent(activity, ecuiSdkClass)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    private fun startCallPrompt(activity: Activity) {
        // The call prompt is opened by passing a method name to Util rather than calling it
        // directly.
        Util.invokeECUIUtilMethod("showCallPromptDialog", null, activity)
    }

    fun setupElertsBottomSheet(
        elertsBottomSheetDialog: BottomSheetDialog,
        activity: Activity,
        fragment: Fragment
    ) {
        // The view is inflated with no parent because setContentView below attaches it to the
        // dialog.
        val view = LayoutInflater.from(activity).inflate(R.layout.elerts_bottom_sheet, null)
        reportButton = view.findViewById(R.id.reportBtn)
        setupReportClickListener(reportButton, elertsBottomSheetDialog, activity, fragment)
        viewAlertsButton = view.findViewById(R.id.viewAlertsBtn)
        setupViewAlertsClickListener(viewAlertsButton, elertsBottomSheetDialog, activity, fragment)
        callButton = view.findViewById(R.id.callBtn)
        setupCallBtnClickListener(callButton, elertsBottomSheetDialog, activity)

        // The content is attached only after all three listeners are wired, so every button is
        // live once the dialog is shown.
        elertsBottomSheetDialog.setContentView(view)
    }

    fun startElertsReportActivity(activity: Activity, fragment: Fragment) {
        if (!ApiUtility.internetIsAvailable(activity) && fragment is SettingsFragment) {
            fragment.connectionErrorDialog()
        } else {
            val elertsApplication = activity.application
            // The user and organisation registration runs before the organisation fetch, and both
            // use the activity's application.
            Util.regUserAndOrgForECUI(elertsApplication)
            val application = activity.application
            Util.getOrgs(application, activity, true)
        }
    }
}
