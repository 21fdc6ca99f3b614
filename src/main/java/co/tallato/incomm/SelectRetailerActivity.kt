/*
 * Hosts the store-selection fragment and passes it the barcode detail, order amount, order id and
 * three load-mode flags read from the starting intent. The activity keeps the flags because the
 * back button uses them to choose where the user lands once the fragment back stack is empty.
 */
package co.tallato.incomm

import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import co.tallato.base.ToolbarActivity
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import co.tallato.nywaterway.R
import co.tallato.payment_methods.PaymentMethodsActivity
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.widgets.util.replaceFragment

class SelectRetailerActivity : ToolbarActivity() {

    /**
     * Set from intent extras in onCreate; onBackPressed checks walletLoad, then historyWalletLoad,
     * while faremediumLoad is only forwarded to the fragment.
     */
    private var walletLoad = false
    private var historyWalletLoad = false
    private var faremediumLoad = false
    override fun getLayoutRes() = R.layout.activity_select_retailer

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child result of 117 closes this screen, whatever the request code.
        if (resultCode == 117) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Fragment entries are popped first; the flag choice applies only once the stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0)
            super.onBackPressed()
        else if (walletLoad)
            finish()
        else if(historyWalletLoad) {
            // Starts payment methods together with its declared parent stack, which rebuilds the
            // back history behind it.
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(Intent(this, PaymentMethodsActivity::class.java))
            stackBuilder.startActivities()
        } else {
            // With neither flag set, back opens the use-tickets screen with
            // INTENT_INCOMM_USE_TICKET set to true.
            val useTicketIntent = Intent(this, UseTicketsActivity::class.java)
            useTicketIntent.putExtra("INTENT_INCOMM_USE_TICKET", true)
            val useTicketStackBuilder = TaskStackBuilder.create(this)
            useTicketStackBuilder.addNextIntentWithParentStack(useTicketIntent)
            useTicketStackBuilder.startActivities()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.incomm_toolbar_title_select_store))
        val barcodeDetail = intent.getParcelableExtra<IncommBarcodeDetail?>("INCOMM_BARCODE_DETAIL")
        // A missing amount defaults to 0 and missing flags default to false.
        val orderAmount = intent.getIntExtra("ORDER_INCOMM_AMOUNT", 0)
        val orderUuid = intent.getStringExtra("INTENT_INCOMM_ORDER_UUID")
        walletLoad = intent.getBooleanExtra("INCOMM_WALLET_LOAD", false)
        historyWalletLoad = intent.getBooleanExtra("INCOMM_HISTORY_WALLET_LOAD", false)
        faremediumLoad = intent.getBooleanExtra("INCOMM_FAREMEDIUM_LOAD", false)
        replaceFragment(SelectRetailerFragment.newInstance(barcodeDetail, orderAmount,walletLoad, historyWalletLoad,orderUuid,faremediumLoad), R.id.fragment)
    }


}
