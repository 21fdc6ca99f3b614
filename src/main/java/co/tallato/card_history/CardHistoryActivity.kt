/*
 * Screen showing a fare medium's transaction history. The toolbar title comes from the launching
 * intent's "title" extra and the FareMedium from its "fare_media" extra. A CardHistoryFragment
 * built from that medium fills R.id.container.
 */
package co.tallato.card_history

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class CardHistoryActivity : MasterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent?.extras?.getString("title"))
        replaceFragment(CardHistoryFragment.newInstance(intent?.extras?.getParcelable<FareMedium>("fare_media")), R.id.container)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_card_history
    }

    override fun useHamburgerMenu(): Boolean {
        return false
    }
}
