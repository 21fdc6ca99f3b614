/*
 * Hosts one of two fragments in R.id.container, chosen by the integer screen-type extra. Value 1
 * shows FareMediumListToAttachPassFragment, built from the pass and rider-type UUID lists in the
 * intent. Any other value shows UnattachedPassListFragment, with this activity as its callback.
 * When passes are picked, onPassesSelected launches a fresh copy of this activity in screen type
 * 1, using request code 100. A 110 result from that copy relaunches the current screen.
 */
package co.tallato.manage.unattach_passes

import android.content.Intent
import android.os.Bundle
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.sdk.Pass
import co.tallato.sdk.RiderType
import co.tallato.widgets.util.replaceFragment

/**
 * Activity to display Unattached Passes List
 * per fare medium
 */
class UnattachedPassesActivity : ToolbarActivity(), AttachPassCallBackListener {

    // Restarts this screen once the attach flow reports completion
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == 110) {
                finish()
                // The original intent is reused, so the relaunched screen keeps its screen type,
                // title and any UUID lists.
                startActivity(intent)
            }
        }
    }

    /**
     * Closes the activity outright instead of using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.extras?.getString("title"))
        // A missing extra yields 0 and missing extras yield null, so both open the unattached pass
        // list.
        val screenType = intent?.extras?.getInt("INTENT_EXTRA_SCREEN_TYPE", 0)
        setFragment(screenType)
    }

    override fun onPassesSelected(passList: List<Pass>, riderType: List<RiderType>) {
        // Only UUID strings travel in the intent; the receiving fragment gets string lists, not
        // Pass or RiderType objects.
        val passesTitle = passList.map { it.uuid }
        val commonRiderList = riderType.map { it.uuid }
        val intent = Intent(baseContext, UnattachedPassesActivity::class.java)
        intent.putStringArrayListExtra(FareMediumListToAttachPassFragment.ARGS_PASSES_TO_ATTACH, ArrayList(passesTitle))
        intent.putStringArrayListExtra(
            FareMediumListToAttachPassFragment.ARGS_COMMON_RIDER_TYPE, ArrayList(commonRiderList)
        )
        intent.putExtra("INTENT_EXTRA_SCREEN_TYPE", 1)
        // Forwards the current toolbar title, so the child screen reads it back in onCreate.
        intent.putExtra("title", supportActionBar?.title)
        startActivityForResult(intent, 100)
    }

    override fun getLayoutRes() = R.layout.activity_unattached_tickets

    /**
     * Used to set Fragment baesd on screen type from intent
     *
     * @param screenType Int type
     */
    fun setFragment(screenType: Int?) {
        if (screenType == 1) {
            val selectedTicketUUIDs = intent?.getStringArrayListExtra(FareMediumListToAttachPassFragment.ARGS_PASSES_TO_ATTACH) ?: arrayListOf()
            val commonRider = intent?.getStringArrayListExtra(FareMediumListToAttachPassFragment.ARGS_COMMON_RIDER_TYPE) ?: arrayListOf()
            replaceFragment(
                this,
                FareMediumListToAttachPassFragment.newInstance(selectedTicketUUIDs, commonRider),
                R.id.container,
                true
            )
        } else {
            replaceFragment(
                this,
                UnattachedPassListFragment().apply { setAttachPassCallback(this@UnattachedPassesActivity) },
                R.id.container,
                true
            )
        }
    }
}
