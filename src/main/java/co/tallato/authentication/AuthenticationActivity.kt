package co.tallato.authentication

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.tallato.appnotification.NotificationsActivity
import co.tallato.authentication.account_management.AccountManagementFragment
import co.tallato.authentication.change_password.ChangePasswordFragment
import co.tallato.authentication.delete_account.DeleteAccountFragment
import co.tallato.authentication.delete_account.InitDeleteAccountFragment
import co.tallato.authentication.manage_pin.ManagePinFragment
import co.tallato.authentication.signin.SignInFragment
import co.tallato.authentication.voucher_code.VoucherCodeFragment
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class AuthenticationActivity : MasterActivity() {

    private var unreadNotificationsCount = 0

    // SourceDeepLink
    var deepLinkUrl: String? = null
        private set

    override fun getLayoutRes(): Int {
        return R.layout.activity_authentication
    }

    override fun useHamburgerMenu(): Boolean {
        return true
    }

    override fun useToolbar(): Boolean {
        return true
    }

    override fun shouldReduceFontSizeToDefaultIfLarge(): Boolean {
        return true
    }

    fun enableOrDisableDrawerHack(enable: Boolean) {
        enableOrDisableDrawer(enable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is taken from the config for the "authentication" screen.
        setToolbarTitle(confHelper.getSettingsMenuScreenTitleFromTheConfig(false, false, "authentication"))

        val intent = intent
        if (intent != null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
        // Stored after handling so that later reads of intent return the newest one.
        setIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val origin = intent.extras?.getString("origin")
        val destination = intent.extras?.getString("destination")

        //Source Deep link url
        deepLinkUrl = intent.extras?.getString("deepLinkUrl")

        // A missing or unrecognised screen extra falls back to sign-in, the only screen given
        // origin and destination.
        val fragment = when {
            intent.hasExtra(EXTRA_KEY_DEFAULT_SCREEN) -> {
                when (intent.getStringExtra(EXTRA_KEY_DEFAULT_SCREEN)) {
                    SCREEN_CHANGE_PIN -> ChangePasswordFragment.newInstance()
                    SCREEN_MANAGE_PIN -> ManagePinFragment.newInstance()
                    SCREEN_ACC_MGMNT -> AccountManagementFragment.newInstance()
                    SCREEN_INIT_DELETE_ACC -> InitDeleteAccountFragment.newInstance()
                    SCREEN_DELETE_ACC -> DeleteAccountFragment.newInstance()
                    SCREEN_VOUCHER -> VoucherCodeFragment.newInstance()
                    else -> SignInFragment.newInstance(origin, destination)
                }
            }
            else -> {
                SignInFragment.newInstance(origin, destination)
            }
        }
        replaceFragment(fragment, R.id.fragment)
    }

    override fun onBackPressed() {
        hideSoftKeyboard()
        // With fragments stacked above sign-in, back pops one, disables the drawer and restores
        // the sign-in title rather than leaving.
        if (supportFragmentManager.backStackEntryCount > 0) {
            enableOrDisableDrawerHack(false)
            supportActionBar?.title = getString(R.string.sign_in_signin)
            supportFragmentManager.popBackStack()
        } else {
            val resultIntent = Intent()
            // The result code is 106 and the intent carries no extras.
            setResult(RESULT_USER_SIGN_IN, resultIntent)
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu exists only when notifications are enabled, and onPrepareOptionsMenu checks the
        // same flag before looking up the item.
        if (confHelper.isNotificationEnabled) {
            menuInflater.inflate(R.menu.menu_use_tickets, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (confHelper.isNotificationEnabled) {
            menu.findItem(R.id.action_notifications).apply {
                // The action view is rebuilt on every prepare, so the badge and click listener are
                // set again after each invalidateOptionsMenu.
                setActionView(R.layout.menu_item_notifications_layout)
                val notificationsCount = (actionView.findViewById<View>(R.id.tv_notifications_count) as TextView).apply {
                    backgroundTintList = ColorStateList.valueOf(confHelper.headerThemeAccentColor)
                }
                // The badge shows only for a nonzero count.
                if (unreadNotificationsCount != 0) {
                    val countText = unreadNotificationsCount.toString()
                    notificationsCount.isVisible = true
                    // The plural form follows the count, so 1 and 3 can get different wording.
                    val contentDescription = resources.getQuantityString(R.plurals.notifications_count, unreadNotificationsCount, unreadNotificationsCount)
                    notificationsCount.contentDescription = contentDescription
                    notificationsCount.text = countText
                } else notificationsCount.isVisible = false
                (actionView.findViewById<View>(R.id.iv_notifications) as ImageView).apply {
                    val d = ContextCompat.getDrawable(this@AuthenticationActivity, R.drawable.ic_bell_filled)
                    setImageDrawable(d)
                    imageTintList = ColorStateList.valueOf(confHelper.headerThemePrimaryTextColor)
                    contentDescription = resources.getString(R.string.screen_title_notification)
                }
                actionView.setOnClickListener {
                    val intent = Intent(this@AuthenticationActivity, NotificationsActivity::class.java)
                    // Marks this screen as the origin for the notifications screen.
                    intent.putExtra("origin", "authentication")
                    startActivity(intent)
                }
            }
        }
        // Always true, so the menu is shown even when no item was inflated.
        return true
    }

    companion object {

        const val EXTRA_KEY_DEFAULT_SCREEN = "EXTRA_KEY_DEFAULT_SCREEN"

        const val SCREEN_MANAGE_PIN = "MANAGE_PIN"
        const val SCREEN_CHANGE_PIN = "CHANGE_PASSWORD"
        const val SCREEN_ACC_MGMNT = "ACCOUNT_MANAGEMENT"
        const val SCREEN_INIT_DELETE_ACC = "INIT_DELETE_ACCOUNT"
        const val SCREEN_DELETE_ACC = "DELETE_ACCOUNT"
        const val SCREEN_VOUCHER = "VOUCHER_CODE"

        private const val RESULT_USER_SIGN_IN = 106
    }

    fun onUnreadNotificationsCountChanged(unreadNotificationsCount: Int) {
        this.unreadNotificationsCount = unreadNotificationsCount
        // Triggers onPrepareOptionsMenu so the badge reflects the new count.
        invalidateOptionsMenu()
    }
}
