/*
 * Shows a single receipt by handing the Order from the "Receipt" intent extra to ReceiptFragment
 * in receipt_container, under a receipt toolbar title and without the hamburger menu.
 */
package co.tallato.receipt

import android.os.Bundle
import co.tallato.base.MasterActivity
import co.tallato.nywaterway.R
import co.tallato.sdk.model.common.Order

class ReceiptActivity : MasterActivity() {

    override fun getLayoutRes(): Int {
        return R.layout.activity_receipt
    }

    override fun useHamburgerMenu(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val order: Order? = intent.getParcelableExtra("Receipt")
        // Without an order, neither the title nor the fragment is set, which leaves the container
        // empty.
        if (order != null) {
            setToolbarTitle(getString(R.string.purchase_history_receipt))
            supportFragmentManager.beginTransaction().replace(R.id.receipt_container, ReceiptFragment.newInstance(order)).commit()
        }
    }
}
