/*
 * Builds a two-tab screen for creating a virtual card or linking an existing one, each tab a
 * fragment that gets its title through a "title" argument. onCreate sets the toolbar title from
 * configuration and only then injects dependencies. Selecting the tab at position 1 logs a
 * link-card analytics event.
 */
package co.tallato.manage.createOrLinkVirtualCard

import android.os.Bundle
import androidx.fragment.app.Fragment
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.TabsActivity
import co.tallato.manage.createOrLinkVirtualCard.createVirtualCard.CreateVirtualCardFragment
import co.tallato.manage.createOrLinkVirtualCard.linkExistingCard.LinkExistingCardFragment
import co.tallato.nywaterway.R
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class CreateOrLinkCardActivity : TabsActivity() {

    /**
     * Set by the injection in onCreate, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    override fun getFragmentsForTabs(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        fragments.add(CreateVirtualCardFragment.newInstance().apply {
            arguments = Bundle().apply {
                // Titles come from the activity, as the fragments are not attached yet
                putString("title", this@CreateOrLinkCardActivity.getString(R.string.fare_medium_create_virtual_card))
            }
        })
        // Added second, so it sits at index 1, the position onTabSelected checks; reordering the
        // list changes which fragment that check matches.
        fragments.add(LinkExistingCardFragment.newInstance().apply {
            arguments = Bundle().apply {
                putString("title", this@CreateOrLinkCardActivity.getString(R.string.fare_medium_link_existing_card))
            }
        })
        return fragments
    }

    override fun useHamburgerMenu(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(confHelper.getNavigationMenuScreenTitleFromTheConfig("manage"))
        // Runs after super.onCreate, so analyticsPlatformAdapter is still unset during that call.
        CustomerMobileApp.component.inject(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        super.onTabSelected(tab)
        // A null tab gives a null position, which never equals 1, so nothing is logged.
        if (tab?.position == 1) {
            analyticsPlatformAdapter.linkCardScreenDisplayed()
        }
    }
}
