/*
 * Hosts one FareCappingFragment in the container view and titles the toolbar from the optional
 * "title" extra, passing null when that extra is absent.
 */
package co.tallato.fare_capping

import android.os.Bundle

import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class FareCappingActivity : ToolbarActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_fare_capping

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(intent.extras?.getString("title"))
        replaceFragment(FareCappingFragment(), R.id.container)
    }
}
