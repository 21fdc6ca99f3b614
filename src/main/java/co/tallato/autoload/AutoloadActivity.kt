/*
 * Shows the autoload screen. It sets the toolbar title from the launching intent's "title" extra,
 * then puts an AutoloadFragment into the container view, built from the "fare_media_id" extra and
 * the autoload title string.
 */
package co.tallato.autoload

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class AutoloadActivity : MasterActivity() {
    override fun getLayoutRes() = R.layout.activity_autoload

    override fun useHamburgerMenu() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras.let { bundle ->
            setToolbarTitle(bundle?.getString("title"))
        }
        val fragment = AutoloadFragment.newInstance(intent.getStringExtra("fare_media_id"), null, getString(R.string.autoload_title))
        replaceFragment(fragment, R.id.container)
    }
}
