/*
 * Activity base that builds one tab per fragment returned by getFragmentsForTabs, titled by each
 * fragment's "title" argument, and pages those fragments in a ViewPager whose swiping can be
 * switched off. The pager and the tab bar are linked both ways, so a swipe selects the matching
 * tab and a tap on a tab moves the pager. Subclasses can also react through the tab callbacks,
 * which are empty here.
 */
package co.tallato.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.stripe.android.R

import kotlinx.android.synthetic.main.activity_tabs.*

abstract class TabsActivity : MasterActivity(), TabLayout.OnTabSelectedListener {

  private lateinit var tabsPagerAdapter: TabsPagerAdapter

  override fun getLayoutRes(): Int = co.tallato.nywaterway.R.layout.activity_tabs

  abstract fun getFragmentsForTabs(): List<Fragment>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    for (fragment in getFragmentsForTabs()) {

      val tab = tabs.newTab()
      val titleString = fragment.arguments?.getString("title")
      // The spoken description is the title followed by the localized word for tab.
      tab.contentDescription = titleString + " " + this.getString(R.string.tab)
      tabs.addTab(
        tab.setText(
          titleString
        )
      )
    }

    // getFragmentsForTabs is called a second time here, so tabs and pages line up only if it
    // returns the same fragments in the same order.
    tabsPagerAdapter = TabsPagerAdapter(supportFragmentManager, getFragmentsForTabs())

    swipeToggleViewPager.adapter = tabsPagerAdapter
    swipeToggleViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
    tabs.addOnTabSelectedListener(
      TabLayout.ViewPagerOnTabSelectedListener(
        swipeToggleViewPager
      )
    )

    tabs.addOnTabSelectedListener(this)
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {}

  override fun onTabUnselected(tab: TabLayout.Tab?) {}

  override fun onTabSelected(tab: TabLayout.Tab?) {}

  fun hideTabLayout(){
    tabs.visibility = View.GONE
  }

  fun showTabLayout(){
    tabs.visibility = View.VISIBLE
  }

  fun disableSwipe(){
    swipeToggleViewPager.setSwipeEnabled(false)
  }

  fun enableSwipe(){
    swipeToggleViewPager.setSwipeEnabled(true)
  }
}
