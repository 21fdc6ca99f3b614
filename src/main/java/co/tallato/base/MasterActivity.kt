package co.tallato.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import co.tallato.CustomerMobileApp
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.widgets.dynamicmenu.MenuClickManager
import co.tallato.widgets.util.connectionErrorDialog

import com.afollestad.materialdialogs.MaterialDialog

import javax.inject.Inject

/**
 * Base of the screens reached from the navigation drawer: BaseActivity -> MasterActivity -> screen.
 *
 * The screen's own layout ([getLayoutRes]) is placed in `main_content` of `activity_master`, under
 * the toolbar and beside the drawer, and the whole tree is set as content at once, so ButterKnife
 * binds the screen's views and these together. The drawer lists the conf's navigation items
 * ([ConfHelper.supportedNavigationMenuItems]) through [NavigationMenuAdapter]; its clicks come back
 * here as the [MenuClickManager]. Screens without the hamburger get a locked drawer and an up arrow.
 */
abstract class MasterActivity : BaseActivity(), MenuClickManager {

  @Inject
  lateinit var confHelper: ConfHelper

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  @BindView(R.id.drawer_layout)
  lateinit var drawerLayout: DrawerLayout

  @BindView(R.id.navigation_recycler_view)
  lateinit var navigationRecyclerView: RecyclerView

  private var drawerToggle: ActionBarDrawerToggle? = null
  private var navigationMenuAdapter: NavigationMenuAdapter? = null

  /**
   * Set while a drawer sign-out waits for the SDK's "ACTION_LOGOUT_API_CALL_COMPLETED" broadcast.
   */
  private var logoutReceiver: BroadcastReceiver? = null

  /**
   * @return the layout of the screen, placed under the toolbar
   */
  protected abstract fun getLayoutRes(): Int

  /**
   * True shows the hamburger and opens the drawer; false locks the drawer and shows an up arrow
   * that acts as back. Read in onCreate.
   */
  protected open fun useHamburgerMenu(): Boolean = true

  /**
   * False hides the toolbar and sets no support action bar.
   */
  protected open fun useToolbar(): Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injected before any conf read below. Screens that inject themselves again later only
    // assign the same instances a second time.
    CustomerMobileApp.appComponent.inject(this)

    val root = layoutInflater.inflate(R.layout.activity_master, null)
    layoutInflater.inflate(getLayoutRes(), root.findViewById<ViewGroup>(R.id.main_content), true)
    setContentView(root)

    setUpToolbar()
    setUpDrawer()
  }

  private fun setUpToolbar() {
    drawerLayout.setStatusBarBackgroundColor(confHelper.statusBarColor)
    if (!useToolbar()) {
      toolbar.visibility = View.GONE
      return
    }
    toolbar.setBackgroundColor(confHelper.headerThemeBackgroundColor)
    toolbar.setTitleTextColor(confHelper.headerThemePrimaryTextColor)
    setSupportActionBar(toolbar)
  }

  private fun setUpDrawer() {
    navigationMenuAdapter = NavigationMenuAdapter(
        confHelper,
        this,
        confHelper.supportedNavigationMenuItems.toMutableList(),
        this,
        analyticsPlatformAdapter
    )
    navigationRecyclerView.layoutManager = LinearLayoutManager(this)
    navigationRecyclerView.adapter = navigationMenuAdapter
    findViewById<View>(R.id.nav_view)?.setBackgroundColor(confHelper.navigationThemeBackgroundColor)

    if (useToolbar() && useHamburgerMenu()) {
      drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close).apply {
        drawerArrowDrawable.color = confHelper.headerThemePrimaryTextColor
        // Used while the drawer indicator is off (see enableOrDisableDrawer).
        setToolbarNavigationClickListener { onBackPressed() }
        drawerLayout.addDrawerListener(this)
        syncState()
      }
    } else {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setHomeAsUpIndicator(confHelper.upArrowDrawable)
    }
  }

  /**
   * For screens pushed over a drawer screen: true locks the drawer and shows the up arrow (back);
   * false unlocks it and brings the hamburger back. Screens without the hamburger keep their arrow.
   */
  protected fun enableOrDisableDrawer(enable: Boolean) {
    val toggle = drawerToggle ?: return
    if (enable) {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
      toggle.isDrawerIndicatorEnabled = false
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setHomeAsUpIndicator(confHelper.upArrowDrawable)
    } else {
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
      toggle.isDrawerIndicatorEnabled = true
    }
    toggle.syncState()
  }

  /**
   * Highlights the drawer row whose action screen (or hyperlink) equals [screen].
   */
  fun setNavigationViewCheckedItem(screen: String?) {
    navigationMenuAdapter?.setSelectionItem(screen)
  }

  /**
   * Sets the toolbar text; null shows an empty title. Nothing is announced.
   */
  open fun setToolbarTitle(newTitle: String?) {
    supportActionBar?.title = newTitle ?: ""
  }

  open fun setToolbarTitle(@StringRes newTitle: Int) {
    setToolbarTitle(getString(newTitle))
  }

  /**
   * Sets the toolbar text and, when [announce] is true and the title is not empty, reads it out
   * to accessibility services.
   */
  open fun setToolbarTitle(newTitle: String?, announce: Boolean) {
    setToolbarTitle(newTitle)
    if (announce && !newTitle.isNullOrEmpty()) {
      makeAnnouncementForTitle(newTitle)
    }
  }

  open fun makeAnnouncementForTitle(title: String?) {
    if (title.isNullOrEmpty()) return
    toolbar.isFocusable = true
    toolbar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    toolbar.announceForAccessibility(title)
  }

  /**
   * Asks before leaving the app; "exit" closes every activity of the task.
   */
  fun showExitDialog() {
    MaterialDialog.Builder(this)
        .title(R.string.app_name)
        .content(R.string.exit_app_message)
        .positiveText(R.string.exit)
        .negativeText(R.string.popup_cancel)
        .positiveColor(confHelper.dataThemeAccentColor)
        .negativeColor(confHelper.dataThemeAccentColor)
        .onPositive { dialog, _ ->
          dialog.dismiss()
          finishAffinity()
        }
        .onNegative { dialog, _ -> dialog.dismiss() }
        .show()
  }

  private fun closeDrawer() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START)
    }
  }

  override fun onBackPressed() {
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START)
    } else {
      super.onBackPressed()
    }
  }

  override fun onDestroy() {
    logoutReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    logoutReceiver = null
    super.onDestroy()
  }

  // MenuClickManager: the drawer rows

  override val attachedActivity: Activity?
    get() = this

  override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
    closeDrawer()
    return false
  }

  /**
   * Drawer "sign out": asks first, then logs out through the SDK and, once the SDK reports the
   * logout done, reopens the tickets screen as the only screen of the task.
   */
  override fun onLogOutInitiated() {
    closeDrawer()
    MaterialDialog.Builder(this)
        .title(R.string.settings_popup_logout_confirmation_title)
        .content(R.string.settings_popup_logout_confirmation_body)
        .positiveText(R.string.settings_popup_signout)
        .negativeText(R.string.receipt_popup_cancel)
        .positiveColor(confHelper.dataThemeAccentColor)
        .negativeColor(confHelper.dataThemeAccentColor)
        .onPositive { dialog, _ ->
          dialog.dismiss()
          val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
              LocalBroadcastManager.getInstance(this@MasterActivity).unregisterReceiver(this)
              logoutReceiver = null
              startActivity(Intent(this@MasterActivity, UseTicketsActivity::class.java)
                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
              finish()
            }
          }
          logoutReceiver = receiver
          LocalBroadcastManager.getInstance(this)
              .registerReceiver(receiver, IntentFilter("ACTION_LOGOUT_API_CALL_COMPLETED"))
          TallatoSDK.logout(applicationContext)
        }
        .onNegative { dialog, _ -> dialog.dismiss() }
        .show()
  }

  /**
   * Offline web items show the connection dialog and go no further.
   */
  override fun onWebViewItemRequiresConnection(): Boolean {
    closeDrawer()
    connectionErrorDialog()
    return true
  }

  override fun onLogInInitiated() {
    closeDrawer()
  }

  /**
   * Drawer picks open the new screen over its parent stack and finish this one.
   */
  override fun shouldUseTaskStack(): Boolean = true

  override fun onActionSheetClicked(actionSheet: String?) {}
}
