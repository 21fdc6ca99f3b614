/*
 * Hosts the store-details screen. It reads the order and retailer extras from the launching intent
 * and places a RetailerDetailsFragment built from them into the fragment container, while the
 * toolbar base class supplies the layout and title handling.
 */
package co.tallato.incomm.retailer_details

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.LayoutRes
import co.tallato.base.ToolbarActivity
import co.tallato.domain.model.incomm.Incomm
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import co.tallato.nywaterway.R
import co.tallato.widgets.util.replaceFragment

class RetailerDetailsActivity : ToolbarActivity() {

    /**
     * In landscape, back first requests portrait, which leaves the enlarged barcode view that the
     * fragment's enlarge button opens; only a back press in portrait leaves the screen.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.incomm_toolbar_title_store_details))
        val retailerBarcodeDetail = intent?.getParcelableExtra<IncommBarcodeDetail>("INCOMM_BARCODE_DETAIL")
        val retailer = intent?.getParcelableExtra<Incomm>("INCOMM_STORE")
        // Missing extras fall back to 0 for the amount and false for each flag, so the fragment
        // always receives concrete values for them.
        val orderAmount = intent.getIntExtra("ORDER_INCOMM_AMOUNT", 0)
        val orderUuid = intent.getStringExtra("INTENT_INCOMM_ORDER_UUID")
        val isWalletLoad = intent.getBooleanExtra("INCOMM_WALLET_LOAD", false)
        val isHistoryWalletLoad = intent.getBooleanExtra("INCOMM_HISTORY_WALLET_LOAD", false)
        val isFaremediumLoad = intent.getBooleanExtra("INCOMM_FAREMEDIUM_LOAD", false)
        replaceFragment(RetailerDetailsFragment.newInstance(retailer, retailerBarcodeDetail, orderAmount, isWalletLoad, isHistoryWalletLoad, orderUuid, isFaremediumLoad), R.id.fragment)
    }

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.activity_retailer_details
}
