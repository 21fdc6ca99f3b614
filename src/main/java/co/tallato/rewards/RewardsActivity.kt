/*
 * Hosts the rewards screen: marks the rewards navigation entry, titles the toolbar from
 * configuration, and places one VelociaRewardsFragment into the container view.
 */
package co.tallato.rewards

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.rewards.velocia.VelociaRewardsFragment
import co.tallato.widgets.util.replaceFragment

class RewardsActivity : MasterActivity() {

    /**
     * Created with the activity, so each activity instance puts in its own fragment.
     */
    private val rewardsFragment: VelociaRewardsFragment = VelociaRewardsFragment.newInstance()

    override fun getLayoutRes(): Int
        = R.layout.activity_rewards

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNavigationViewCheckedItem("rewards")
        setToolbarTitle(confHelper.getNavigationMenuScreenTitleFromTheConfig("rewards"))
        replaceFragment(this, rewardsFragment, R.id.container)
    }
}
