package co.tallato.manage.transfer_pass

import android.os.Bundle
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

/**
 * Moves passes from one card to another. Started from the manage screen, or while removing a
 * virtual card ("ForRemoveCard"), with the source card's uuid in "fare_media_id"; the fragment
 * sets the result.
 */
class TransferPassActivity : ToolbarActivity() {

    override fun getLayoutRes() = R.layout.activity_transfer_pass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent?.extras?.getString("title") ?: getString(R.string.transfer_pass_title))
        if (savedInstanceState == null) {
            replaceFragment(this, TransferPassFragment.newInstance(), R.id.container)
        }
    }
}
