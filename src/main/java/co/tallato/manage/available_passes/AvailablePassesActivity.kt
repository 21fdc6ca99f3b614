/*
 * Shows the available-passes screen by putting a freshly created fragment, set to slide in, into
 * the layout's container below the toolbar.
 */
package co.tallato.manage.available_passes

import android.os.Bundle
import android.transition.Slide
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class AvailablePassesActivity : ToolbarActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_available_passes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent, extras bundle or "title" key each pass null as the toolbar title.
        setToolbarTitle(intent?.extras?.getString("title"))
        val availablePassesFragment = AvailablePassesFragment.newInstance()
        availablePassesFragment.enterTransition = Slide()
        replaceFragment(this, availablePassesFragment, R.id.container)
    }
}
