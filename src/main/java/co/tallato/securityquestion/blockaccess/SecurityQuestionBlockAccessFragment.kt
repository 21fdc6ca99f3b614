/*
 * Reuses the security-question settings screen as a step the user cannot back out of, asking the
 * settings base to show a sign-out button.
 */
package co.tallato.securityquestion.blockaccess

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.securityquestion.settings.SecurityQuestionSettingFragment
import co.tallato.use_tickets.BackHandler

class SecurityQuestionBlockAccessFragment : SecurityQuestionSettingFragment(), BackHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSignOutButtonRequired = true
    }

    override fun onBackPressed(): Boolean {
        val masterActivity = activity as MasterActivity
        masterActivity.showExitDialog()
        // Returning true marks the back press as handled, so it shows the exit dialog instead of
        // leaving this screen.
        return true
    }
}
