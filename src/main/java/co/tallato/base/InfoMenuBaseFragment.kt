/*
 * Fragment base that adds an info action to the options menu and opens an about dialog, defined by
 * the subclass, when that action is tapped or the first time a screen is shown. Whether a screen
 * was seen is kept as a SharedPreferences boolean keyed by getScreenName(). onViewCreated queues
 * the dialog only if setOptionsMenuEnabled(true) was called before it. onResume then shows the
 * dialog, records the screen as seen and clears the pending flag.
 */
package co.tallato.base

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import co.tallato.nywaterway.R
import javax.inject.Inject

abstract class InfoMenuBaseFragment : BaseMvvmFragment() {

  private var navigateToAboutScreen = false
  private var pageInfoMenuEnabled = false
  @Inject
  lateinit var sharedPreferences : SharedPreferences

  override fun onCreateOptionsMenu(menu: Menu,
                                   inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_info, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    //Customizing Menu Item to add button styling
    (menu.findItem(R.id.info)).apply {
      // A custom action view replaces the plain icon so it can be tinted with the header text
      // color, and the click listener sits on that view.
      setActionView(R.layout.menu_item_page_info_layout)
      actionView.apply {
        findViewById<ImageView>(R.id.infoImageView).apply {
          setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_filled))
          imageTintList = ColorStateList.valueOf(confHelper.headerThemePrimaryTextColor)
          contentDescription = resources.getString(R.string.info_image_description)
        }
        setOnClickListener {
          showAboutScreenDialog()
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    if (navigateToAboutScreen) {
      showAboutScreenDialog()
      // Storing true means later visits to the same screen no longer open the dialog on their own.
      sharedPreferences.edit().putBoolean(getScreenName(), true).apply()
      navigateToAboutScreen = false
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (pageInfoMenuEnabled) {
      // A key that is absent or false counts as unseen, so the dialog is queued.
      navigateToAboutScreen = !sharedPreferences.getBoolean(getScreenName(), false)
    }
  }

  fun setOptionsMenuEnabled(show: Boolean) {
    pageInfoMenuEnabled = show
  }

  /**
   * Abstract function to show dialog on info menu item click
   */
  abstract fun showAboutScreenDialog()
  /**
   * Abstract property to get page name
   */
  abstract fun getScreenName() : String
}
