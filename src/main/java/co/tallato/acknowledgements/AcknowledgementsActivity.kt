/*
 * Shows the acknowledgements screen for the app's open-source libraries. It places an
 * AboutLibraries fragment into the layout of the shared MasterActivity. The fragment lists the
 * libraries found through the string resource fields and can be sorted, and the navigation's
 * settings item is marked as checked.
 */
package co.tallato.acknowledgements

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment

class AcknowledgementsActivity : MasterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationViewCheckedItem("settings")
        setToolbarTitle(R.string.settings_acknowledgements)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the fragment it already holds, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment, libraryFragment).commit()
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.activity_acknowledgements

    /**
     * Library Fragment (w/ License and Library info
     */
    private val libraryFragment: LibsSupportFragment
        get() = LibsBuilder()
            .withFields(co.tallato.R.string::class.java.fields)
            .withAboutIconShown(true)
            .withAboutVersionShown(true)
            .withActivityTitle(getString(R.string.settings_acknowledgements))
            .withAboutAppName(getString(R.string.app_name))
            .withSortEnabled(true)
            .supportFragment()

    override fun useHamburgerMenu(): Boolean {
        return false
    }
}
