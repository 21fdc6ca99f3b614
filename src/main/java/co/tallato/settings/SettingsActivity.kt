/*
 * Hosts the settings fragment, marks the "settings" navigation entry and sets the toolbar title
 * from the config. A successful result for request 120 is forwarded to the fragment's alerts
 * dialog.
 */
package co.tallato.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R

class SettingsActivity : MasterActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_settings

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 120 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing message is passed to the dialog as success, and the code and message go
            // along as they are.
            val message = data.extras?.getString("elert_error_message", null)
            val code = data.extras?.getInt("elert_error_code")
            (supportFragmentManager.findFragmentById(R.id.fragment) as SettingsFragment).showElertsDialog(
                message == null, message, code
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same tag selects both the navigation item and the configured screen title.
        val tag = "settings"
        setNavigationViewCheckedItem(tag)
        setToolbarTitle(confHelper.getNavigationMenuScreenTitleFromTheConfig(tag))
    }
}
