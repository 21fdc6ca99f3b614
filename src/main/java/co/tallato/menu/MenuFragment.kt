/*
 * Shows the configurable menu list and handles taps on its entries. When its view is created it
 * gets a MenuViewModel from the app component, attaches a MenuAdapter that reports clicks back to
 * this fragment, and observes the view model's list and error data. On each resume it reads the
 * launching intent to load either the map groups or the more-info groups and to set the action bar
 * title. A tap on the support screen while offline, or a web item that needs a connection, gets a
 * connection-error dialog instead.
 */
package co.tallato.menu

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.nywaterway.R
import co.tallato.sdk.model.common.Action
import co.tallato.sdk.model.menu.MenuItem
import co.tallato.widgets.dynamicmenu.MenuClickManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_more_info.*

class MenuFragment : BaseMvvmFragment(), MenuClickManager {

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private lateinit var viewModel: MenuViewModel
    private lateinit var menuAdapter: MenuAdapter

    private fun initMenuList() {
        // The adapter is only created when the fragment has a context. The list observer uses
        // menuAdapter, so this must run before observeLiveData.
        context?.also { context ->
            menuAdapter = MenuAdapter(context, this)
            moreInfoMenuGroupRecyclerView.adapter = menuAdapter
        }
    }

    // This runs on every resume, after onViewCreated has set viewModel, so returning to the screen
    // reloads the list and posts it again to the observer.
    override fun onResume() {
        super.onResume()
        val action = activity?.intent?.getParcelableExtra<Action?>("EXTRA_KEY_ACTION")
        // The value falls back to false when there is no activity, intent or extra.
        val showMapSpecificMenu = activity?.intent?.getBooleanExtra("is_map_type_menu", false)
                ?: false
        // The map flag takes priority over any action. A missing action, or one with null
        // menuGroups, passes null, and the view model then falls back to its configuration.
        if (showMapSpecificMenu) viewModel.loadMapGroups()
        else viewModel.loadMenuGroups(action?.menuGroups)

        // The existing action bar title is replaced only when the intent carries a "title" extra.
        var title = activity?.intent?.getStringExtra("title")
        (activity as AppCompatActivity?)?.also { appCompatActivity ->
            appCompatActivity.supportActionBar?.also { actionBar ->
                actionBar.setDisplayShowTitleEnabled(true)
                if (title != null) actionBar.title = title
            }
        }
    }

    private fun observeLiveData() {
        // Both observers are bound to the view lifecycle, so updates stop when the view is
        // destroyed. A null error is ignored.
        viewModel.menuListLiveData.observe(viewLifecycleOwner) { menuList ->
            menuAdapter.setMenuGroups(menuList)
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            error?.also(::handleError)
        }
    }

    override val attachedActivity: Activity?
        get() = activity

    override fun shouldUseTaskStack(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_more_info, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    // Returns true only when the item has been handled here by showing the dialog. The screen name
    // is compared ignoring case, so "Native_App_Support" also matches. Every other case returns
    // false.
    override fun onMenuItemClicked(item: MenuItem): Boolean {
        // The support screen cannot be opened offline
        if (!isOnline() && item.action?.screen != null) {
            if (item.action?.screen.equals("native_app_support", true)) {
                connectionErrorDialog()
                return true
            }
        }
        return false
    }

    override fun onActionSheetClicked(actionSheetType: String?) {
    }

    override fun onLogInInitiated() {
    }

    override fun onLogOutInitiated() {
    }

    // Always shows the connection-error dialog and reports the request as handled.
    override fun onWebViewItemRequiresConnection(): Boolean {
        connectionErrorDialog()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory is scoped to this fragment and only builds MenuViewModel, taking the
        // instance from the app component. Any other class throws IllegalArgumentException.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return when {
                    modelClass == MenuViewModel::class.java -> CustomerMobileApp.appComponent.menuViewModel as T
                    else -> {
                        throw IllegalArgumentException("Unexpected argument: $modelClass")
                    }
                }
            }
        }).get(MenuViewModel::class.java)

        initMenuList()
        observeLiveData()
        analyticsPlatformAdapter.moreInfoScreenDisplayed()
    }
}
