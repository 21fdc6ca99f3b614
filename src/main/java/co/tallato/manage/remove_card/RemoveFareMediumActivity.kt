/*
 * Hosts the remove-card flow. It reads a title and a FareMedium from the intent extras and places
 * the virtual or physical removal fragment in R.id.container, chosen by the medium's type.
 */
package co.tallato.manage.remove_card

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import co.tallato.base.ToolbarActivity
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.manage.remove_card.physical.RemovePhysicalFareMediumFragment
import co.tallato.manage.remove_card.virtual.RemoveVirtualFareMediumFragment
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class RemoveFareMediumActivity : ToolbarActivity() {
    override fun getLayoutRes() = R.layout.activity_card_action

    override fun onBackPressed() {
        // Back always reports RESULT_OK to the caller, even when nothing was removed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.extras?.getString("title"))

        // If there is no "fare_media" extra, no fragment is added and the screen stays empty.
        intent.extras?.getParcelable<FareMedium>("fare_media")?.let { fareMedium ->
            replaceFragment(
                this,
                getFragment(fareMedium.type).apply {
                    // The fragment gets the same extras bundle, so it reads the same keys as this
                    // activity.
                    arguments = intent.extras
                },
                R.id.container
            )
        }
    }

    // 220 is the virtual card fare medium type
    private fun getFragment(fareMediumType: Int): Fragment =
        if (fareMediumType == 220)
            RemoveVirtualFareMediumFragment.newInstance()
        else
            RemovePhysicalFareMediumFragment.newInstance()
}
