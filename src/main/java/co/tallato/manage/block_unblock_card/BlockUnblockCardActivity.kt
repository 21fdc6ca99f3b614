/*
 * Hosts the block/unblock card screen by titling the toolbar from the "title" extra and showing
 * the fragment in the container, with the intent's extras as its arguments.
 */
package co.tallato.manage.block_unblock_card

import android.os.Bundle
import co.tallato.base.ToolbarActivity
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

open class BlockUnblockCardActivity : ToolbarActivity() {
    /**
     * Open so a subclass can supply a different fragment; onCreate shows whatever this returns.
     */
    open fun getFragment(): BlockUnblockCardFragment = BlockUnblockCardFragment.newInstance()

    override fun getLayoutRes(): Int {
       return R.layout.activity_card_action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent.extras?.getString("title"))
        getFragment().apply {
            arguments = intent.extras
            replaceFragment(this@BlockUnblockCardActivity, this, R.id.container)
        }
    }
}
