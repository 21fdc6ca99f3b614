/*
 * Drives a RecyclerView of server-defined menu items and turns each tap into navigation. A click
 * listener set in onBindViewHolder screens the tap and lets the MenuClickManager claim it first.
 * It then handles sign-in and sign-out items, logs analytics, and dispatches on the action type to
 * build an intent, dial, email, open another app or show an action sheet. Intents go through
 * launchIntent, which may send titled screens to a HaCon activity loaded by reflection, or else
 * start them directly or through a task stack. The host activity is read from the manager on every
 * use, so it is null whenever the manager has none attached.
 */
package co.tallato.widgets.dynamicmenu

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import co.tallato.CustomerMobileApp
import co.tallato.MainActivity
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.helpers.ConfHelper
import co.tallato.helpers.EmailIntentBuilder
import co.tallato.menu.MenuActivity
import co.tallato.nywaterway.R
import co.tallato.sdk.Api.ApiUtility
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.model.common.Action
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.shared.ActionUtil
import co.tallato.widgets.util.Util
import timber.log.Timber

/**
 * Generic base adapter where T is the subclass's holder type; the subclass binds item views
 * through the three-argument onBindViewHolder.
 */
abstract class AbstractMenuItemAdapter<T : AbstractMenuItemAdapter.AbstractMenuItemHolder>(
    val confHelper: ConfHelper,
    context: Context,
    menuItems: List<MenuItem>,
    menuClickManager: MenuClickManager,
    private val analyticsAdapter: AnalyticsPlatformAdapter?
) : RecyclerView.Adapter<T>() {
    private val appContext: Context = context.applicationContext
    /**
     * The adapter's own copy of the items; RecyclerView positions index into it.
     */
    private val menuItems = mutableListOf<MenuItem>()
    private val menuClickManager: MenuClickManager? = menuClickManager
    /**
     * Snapshot of the native-login flag taken at construction and used for type dispatch on
     * clicks; the sign-in handler reads the flag from confHelper afresh instead.
     */
    private val nativeLogin = confHelper.isNativeLogin

    /**
     * Looked up on each access, so it reflects whichever activity the manager has attached at that
     * moment, or null.
     */
    protected val activity: Activity?
        get() = menuClickManager?.attachedActivity

    init {
        // Runs during construction, so the list is filled before RecyclerView first asks for the
        // item count.
        setMenuItems(menuItems)
    }

    /**
     * Subclass hook for view binding, called after the base class has attached the click listener.
     */
    abstract fun onBindViewHolder(holder: T, position: Int, menuItem: MenuItem)

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured, so a holder that moved
            // after binding still resolves to the item it shows now; NO_POSITION, meaning pending
            // layout or removed, ignores the tap.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val menuItem = menuItems[adapterPosition]
                val action = menuItem.action
                // Returns when the item has no action or no activity is attached, which is also
                // what keeps the action!! below from throwing.
                if (isValid(action)) return@setOnClickListener

                // The host can consume the click entirely by returning true, which skips all
                // default handling.
                if (menuClickManager?.onMenuItemClicked(menuItem) == true) return@setOnClickListener

                // Authentication items are handled here and stop further dispatch.
                if (handledSignItems(menuItem)) return@setOnClickListener

                // Analytics are logged only after the guards above, so clicks consumed by the host
                // or by sign-in handling are not logged here.
                menuItem.action?.run {
                    logTheEventForMenuClick(menuItem)
                }

                when {
                    // Branches are tried in order and only the first match runs; the activity and
                    // web view checks also depend on the native-login flag, and an action matching
                    // none does nothing.
                    ActionUtil.isActivity(action!!, nativeLogin) ->
                        launchIntent(activity, ActionUtil.getActivityIntent(activity!!, menuItem, nativeLogin))
                    ActionUtil.isWebView(action, nativeLogin) ->
                        handleWebView(activity, menuItem)
                    // The email and phone branches do nothing when the matching field is null.
                    action.isEmail() ->
                        action.email?.apply {
                            composeEmail(this)
                        }
                    action.isPhone() ->
                        action.phone?.apply {
                            dialPhoneNumber(this)
                        }
                    // A nested menu group opens another MenuActivity that carries the whole action
                    // and the item title.
                    action.isMenuGroup() -> {
                        Intent(activity, MenuActivity::class.java).apply {
                            putExtra("EXTRA_KEY_ACTION", action)
                            putExtra("title", menuItem.title)
                            launchIntent(activity, this)
                        }
                    }
                    // For deep links the androidStore field is used as a package name.
                    action.isDeepLink() ->
                        action.androidStore?.apply {
                            openApp(appContext, this)
                        }
                    action.isStaticResource() -> {
                        handleStaticResource(activity, menuItem)
                    }
                    // Action sheets go to the host only when the sheet value is present.
                    action.isActionSheet() -> {
                        if (action.actionSheet != null)
                            menuClickManager?.onActionSheetClicked(action.actionSheet)
                    }
                    else -> {
                    }
                }
            }
        }
        // Per-item binding uses the bind-time position, unlike the listener.
        onBindViewHolder(holder, position, menuItems[position])
    }

    private fun handleStaticResource(activity: Activity?, menuItem: MenuItem) {
        // Without a supported locale tag from the config, the static resource is not opened at
        // all.
        val localeInSupported = confHelper.supportedLocaleLanguageTag ?: return
        launchIntent(activity, ActionUtil.getStaticResourcesIntent(activity!!, menuItem, localeInSupported))
    }

    private fun handledSignItems(menuItem: MenuItem): Boolean {
        // Returning false lets the click continue; the listener has already returned by this point
        // when no activity is attached.
        if (activity == null) {
            return false
        }

        val action = menuItem.action

        // The match ignores case and is false when the action or its type is null, so only actions
        // typed authentication are taken here.
        if (action?.type.equals("authentication", ignoreCase = true)) {

            // Order matters: a logged-in user always gets sign-out; otherwise native login wins,
            // then web sign-in through MainActivity if online, and the offline callback comes
            // last.
            when {
                TallatoSDK.isLoggedIn() -> {
                    Timber.d("Sign out clicked")
                    menuClickManager?.onLogOutInitiated()
                }
                confHelper.isNativeLogin -> {
                    Timber.d("Sign in clicked")
                    val analyticsAction = Action().apply {
                        screen = "native_authentication"
                    }
                    launchIntent(activity, ActionUtil.getActivityIntent(activity!!, menuItem, confHelper.isNativeLogin))
                    menuClickManager?.onLogInInitiated()
                }
                ApiUtility.internetIsAvailable(appContext) -> {
                    // Request code 1 lets the calling activity recognise the sign-in result in
                    // onActivityResult.
                    activity?.startActivityForResult(Intent(activity, MainActivity::class.java), 1)
                    menuClickManager?.onLogInInitiated()
                }
                else -> menuClickManager?.onWebViewItemRequiresConnection()
            }
            // Every authentication item is reported as handled, whichever branch ran.
            return true
        }
        return false
    }

    /**
     * Opens the web view for the given menu item, marking some titles with a "toggle" extra.
     */
    open fun handleWebView(activity: Activity?, menuItem: MenuItem) {
        // Stops only when offline and the host says it dealt with the lack of connection; if the
        // host returns false, the web view still opens offline.
        if (!ApiUtility.internetIsAvailable(appContext) && menuClickManager?.onWebViewItemRequiresConnection() == true) {
            return
        }

        val baseAccountUrl = TallatoSDK.SDKUtility.getBaseAccountUrl()
        val intent = ActionUtil.getWebViewIntent(activity!!, menuItem, baseAccountUrl, confHelper.isNativeLogin)
        // Titles are compared ignoring case, so a title of "schedule" gets toggle set to true,
        // while "Tickets" does not.
        if (intent != null &&
            ("Trip Planner".equals(menuItem.title, ignoreCase = true) ||
                "Timetables".equals(menuItem.title, ignoreCase = true) ||
                "Schedule".equals(menuItem.title, ignoreCase = true) ||
                "DART Site".equals(menuItem.title, ignoreCase = true))
        ) {
            intent.putExtra("toggle", true)
        }

        launchIntent(activity, intent)
    }

    fun launchIntent(activity: Activity?, intent: Intent?) {
        // A null intent or a missing activity makes the launch a silent no-op.
        if (intent != null && activity != null) {
            if (CustomerMobileApp.conf?.clients?.customerMobile?.isHaconSdkEnabled != null &&
                CustomerMobileApp.conf?.clients?.customerMobile?.isHaconSdkEnabled == true
            ) {
                // With the HaCon flag on, only intents whose title extra matches a listed HaCon
                // title in any casing, e.g. "next bus" or "Next Bus", are rerouted; all others
                // start normally.
                if (isIntentTitleNotNull(intent) && isOneOfHaconScreens(intent))
                    setupIntentAndStartActivityForHaCon(intent, activity)
                else
                    startActivity(intent, activity)
            } else {
                startActivity(intent, activity)
            }
        }
    }

    private fun isIntentTitleNotNull(intent: Intent): Boolean {
        val title = intent.extras?.getString("title")
        return title != null
    }

    /**
     * Canonical spellings of the titles routed to HaCon screens, each with a branch in
     * setupIntentAndStartActivityForHaCon.
     */
    private val haconScreenTitles = listOf(
        "Trip", "Schedule", "Alarms", "Trip Planner", "Next Departure",
        "System Map", "System Map PDFs", "Next Bus", "Next DART Bus"
    )

    private fun isOneOfHaconScreens(intent: Intent): Boolean =
        haconScreenTitle(intent.extras?.getString("title")) in haconScreenTitles

    /**
     * Returns the listed spelling on a case-insensitive match, otherwise the title unchanged:
     * "trip planner" gives "Trip Planner", "Fares" stays "Fares", and null stays null.
     */
    private fun haconScreenTitle(title: String?): String? =
        haconScreenTitles.firstOrNull { it.equals(title, ignoreCase = true) } ?: title

    private fun setupIntentAndStartActivityForHaCon(intent: Intent, activity: Activity) {
        // Classes are resolved by name at run time, so a missing class or method throws here and
        // is caught below, and the tap then starts no activity.
        try {
            val hafasActivityClass = Class.forName("co.tallato.hacon.HaconActivity")
            intent.setClass(activity, hafasActivityClass)

            val menuProvider = Class.forName("co.tallato.hacon.MenuProvider")
            // getInstance is static, hence the null receiver in invoke; its first argument is the
            // drawer width computed from the action bar height.
            val menuProviderMethod = menuProvider.getMethod(
                "getInstance",
                Integer::class.java,
                ConfHelper::class.java,
                MenuClickManager::class.java,
                AnalyticsPlatformAdapter::class.java
            )

            val menuProviderInstance = menuProviderMethod.invoke(
                null,
                Util.navigationDrawerWidth(Util.getActionBarHeight(appContext)),
                confHelper,
                menuClickManager,
                analyticsAdapter
            )

            // The drawer menu provider travels to the HaCon activity as a Parcelable extra, so the
            // cast throws if the instance is not Parcelable.
            intent.putExtra(
                "de.hafas.app.menu.drawer",
                menuProvider.cast(menuProviderInstance) as Parcelable
            )

            var navigateYesOrNo = false
            // Each listed title sets an intent action naming the HaCon screen to show; the two map
            // screens also reset the title extra.
            if (intent.extras?.getString("title") != null) {
                // The title is first mapped to its canonical casing, so this match is
                // case-insensitive like isOneOfHaconScreens.
                when (haconScreenTitle(intent.extras?.getString("title"))) {
                    "Trip" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_CONNECTION"
                        navigateYesOrNo = true
                    }
                    "Trip Planner" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_CONNECTION"
                        navigateYesOrNo = true
                    }
                    "Schedule" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_STATIONBOARD"
                        navigateYesOrNo = true
                    }
                    "Next Departure" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_STATIONBOARD"
                        navigateYesOrNo = true
                    }
                    "Next Bus" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_STATIONBOARD"
                        navigateYesOrNo = true
                    }
                    "Next DART Bus" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_STATIONBOARD"
                        navigateYesOrNo = true
                    }
                    "Alarms" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_PUSH"
                        navigateYesOrNo = true
                    }
                    "System Map" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_MOBILITYMAP"
                        intent.putExtra("title", "System Map")
                        navigateYesOrNo = true
                    }
                    "System Map PDFs" -> {
                        intent.action = "de.hafas.android.ACTION_SHOW_NETWORKMAPS"
                        intent.putExtra("title", "System Map PDFs")
                        navigateYesOrNo = true
                    }
                    else -> startActivity(intent, activity)
                }

                // The screen title comes from the navigation menu config, keyed by the action
                // extra; an empty result falls back to the settings menu config, which also
                // depends on login state.
                if (navigateYesOrNo) {
                    var screenTitle = confHelper.getNavigationMenuScreenTitleFromTheConfig(
                        intent.extras?.getString("action")
                    )
                    if (screenTitle == "") {
                        val isLoggedIn: Boolean = TallatoSDK.isLoggedIn()
                        screenTitle = confHelper.getSettingsMenuScreenTitleFromTheConfig(
                            isLoggedIn,
                            true,
                            intent.extras?.getString("action")
                        )
                    }
                    startHaconActivity(intent, screenTitle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startHaconActivity(intent: Intent, title: String?) {
        // CLEAR_TOP replaces any flags already set, and the title extra is overwritten with the
        // config title, which may be null.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("title", title)
        // Uses the manager's current activity, not the one passed to the caller; request code 110
        // identifies the HaCon result.
        activity?.startActivityForResult(intent, 110)
    }

    private fun startActivity(intent: Intent, activity: Activity?) {
        menuClickManager?.run {
            // When the host asks for a task stack, the target starts with its declared parent
            // stack beneath it, using a slide transition, and the current activity is finished.
            if (shouldUseTaskStack()) {
                activity?.overridePendingTransition(
                    R.anim.slide_from_right,
                    R.anim.slide_to_left
                )
                TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(intent)
                    .startActivities()
                activity?.finish()
            } else {
                activity?.startActivity(intent)
            }
        } ?: run {
            activity?.startActivity(intent)
        }
    }

    private fun openApp(context: Context?, packageName: String) {
        context ?: return
        val manager = context.packageManager
        // Null when the package is not installed, in which case its store page is opened instead.
        val launchIntent = manager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply {
                    // NEW_TASK is needed because the context may be the application context rather
                    // than an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
                Timber.e(anf.message)
            }
        }
    }

    private fun dialPhoneNumber(phoneNumber: String) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        // ACTION_DIAL only fills in the dialer without placing a call; NEW_TASK is needed because
        // this starts from the application context.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // Starting only when something resolves the intent avoids an ActivityNotFoundException on
        // devices without a dialer.
        if (intent.resolveActivity(appContext.packageManager) != null) {
            appContext.startActivity(intent)
        }
    }

    private fun composeEmail(email: String) {
        // Null or zero-length addresses are ignored.
        if (TextUtils.isEmpty(email)) return
        EmailIntentBuilder(appContext)
            .to(email)
            .build()
            .start()
    }

    /**
     * True means the click must be ignored because there is no action to run or no activity to run
     * it from.
     */
    private fun isValid(action: Action?) =
        action == null || activity == null

    private fun setMenuItems(menuItems: List<MenuItem>?) {
        this.menuItems.clear()
        // A null list leaves the adapter empty; items are copied into the adapter's own list, so
        // later changes to the caller's list are not seen.
        menuItems?.apply { this@AbstractMenuItemAdapter.menuItems.addAll(menuItems) }
        // Redraws everything, since the whole list may have changed.
        notifyDataSetChanged()
    }

    private fun logTheEventForMenuClick(menuItem: MenuItem) {
        try {
            // Items with a screen are mapped by exact, case-sensitive title to HaCon events, and
            // anything else to the generic option event; items with neither a screen nor a title
            // log nothing, and analytics exceptions are swallowed so they cannot block navigation.
            analyticsAdapter?.run {
                when {
                    menuItem.action?.screen != null -> {
                        when (menuItem.title) {
                            "Next Departure", "Schedule" -> haconDepartureMenuSelected()
                            "Alarms", "hacon_alarms" -> haconAlarmsMenuSelected()
                            "Trip Planner", "hacon_nycf_trip_planner" -> haconTripPlannerMenuSelected()
                            else -> moreInfoOptionSelected(menuItem.title)
                        }
                    }
                    menuItem.title != null -> moreInfoOptionSelected(menuItem.title)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the subclass's ButterKnife-annotated views as soon as the holder is created, so its
     * fields are ready before any bind call.
     */
    abstract class AbstractMenuItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object
}
