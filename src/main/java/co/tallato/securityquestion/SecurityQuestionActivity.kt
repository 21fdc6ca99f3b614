package co.tallato.securityquestion

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.securityquestion.blockaccess.SecurityQuestionBlockAccessFragment
import co.tallato.securityquestion.settings.SecurityQuestionSettingFragment
import co.tallato.securityquestion.signup.SecurityQuestionSignUpFragment
import co.tallato.use_tickets.BackHandler
import co.tallato.widgets.util.replaceFragment

/**
 * Host of the security question screens. "SECURITY_QUESTIONS_SIGN_UP" picks the questions during
 * sign up (the result carries them back), "SECURITY_QUESTIONS_SETTING" edits the saved ones from
 * the menu, and with neither extra the user is blocked until questions are set (the organization
 * requires them).
 */
class SecurityQuestionActivity : MasterActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_security_question

    override fun useHamburgerMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.getStringExtra("title") ?: getString(R.string.sign_up_security_question))
        if (savedInstanceState == null) {
            val fragment = when {
                intent.getBooleanExtra(SECURITY_QUESTIONS_SIGN_UP, false) -> SecurityQuestionSignUpFragment()
                intent.getBooleanExtra(SECURITY_QUESTIONS_SETTING, false) -> SecurityQuestionSettingFragment()
                else -> SecurityQuestionBlockAccessFragment()
            }
            replaceFragment(fragment, R.id.fragment)
        }
    }

    /**
     * The blocking screen decides itself what back does.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        if (fragment is BackHandler && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val SECURITY_QUESTIONS_SIGN_UP = "SECURITY_QUESTIONS_SIGN_UP"
        const val SECURITY_QUESTIONS_SETTING = "SECURITY_QUESTIONS_SETTING"
    }
}
