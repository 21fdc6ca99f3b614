package co.tallato.transfer_balance

import android.os.Bundle
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

/**
 * Moves stored value from one card to another. Started from the manage screen, or while removing
 * a virtual card ("ForRemoveCard"), with the source card in "fare_media"; the fragment sets the
 * result.
 */
class TransferBalanceActivity : ToolbarActivity() {

    override fun getLayoutRes() = R.layout.activity_transfer_balance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent?.extras?.getString("title") ?: getString(R.string.transfer_balance_title))
        if (savedInstanceState == null) {
            replaceFragment(this, TransferBalanceFragment(), R.id.container)
        }
    }
}
