/*
 * Shows the in-store payment screen for a retail order: a Code 128 barcode of the account number,
 * the store, the payee, the amount, and a button that leads on once payment is made. newInstance
 * packs the values into the arguments bundle, and onViewCreated reads them back by the same keys,
 * draws the barcode, and picks the message and visible button from the load flags. The screen runs
 * at full brightness while resumed and returns to the system brightness on pause. The enlarge and
 * close buttons switch the host activity between landscape and portrait, and the toolbar is hidden
 * whenever the view is built in landscape.
 */
package co.tallato.incomm.retailer_details

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.incomm.Incomm
import co.tallato.domain.model.incomm.IncommBarcodeDetail
import co.tallato.manage.ManageCardsActivity
import co.tallato.payment_methods.PaymentMethodsActivity
import co.tallato.use_tickets.UseTicketsActivity
import co.tallato.widgets.util.Util
import co.tallato.widgets.util.show
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.oned.Code128Writer

class RetailerDetailsFragment : BaseMvvmFragment() {

    /**
     * The barcode is sized to the image view, so real dimensions are needed: if the view is
     * already laid out with no layout pending, it draws at once, otherwise it waits for the next
     * layout change and then does the same work.
     */
    private fun generateBarcode(mRetailerBarcodeDetail: IncommBarcodeDetail?) {
        val showBarcode: ImageView = view!!.findViewById(R.id.barcodeImageView)
        if (ViewCompat.isLaidOut(showBarcode) && !showBarcode.isLayoutRequested) {
            try {
                val width = showBarcode.width
                val height = showBarcode.height
                val writer = Code128Writer()
                val bitMatrix = writer.encode(mRetailerBarcodeDetail?.accountNumber, BarcodeFormat.CODE_128, width, height)
                val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // Copies the bit matrix pixel by pixel, black for set modules, so a 600 by 200
                // view costs 120,000 setPixel calls on the main thread.
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }
                Glide.with(requireContext()).load(mRetailerBarcodeDetail?.iconUrl).into(view!!.findViewById<ImageView>(R.id.barcodeIconImageView))
                view!!.findViewById<TextView>(R.id.barcodeNumberTextView).text = mRetailerBarcodeDetail?.accountNumber
                view!!.findViewById<ImageView>(R.id.barcodeImageView).setImageBitmap(bmp)
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        } else {
            showBarcode.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes this run only once, on the first layout
                    // after registration.
                    view.removeOnLayoutChangeListener(this)
                    try {
                        val width = view.width
                        val height = view.height
                        val writer = Code128Writer()
                        val bitMatrix = writer.encode(mRetailerBarcodeDetail?.accountNumber, BarcodeFormat.CODE_128, width, height)
                        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        for (x in 0 until width) {
                            for (y in 0 until height) {
                                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                            }
                        }
                        Glide.with(requireContext()).load(mRetailerBarcodeDetail?.iconUrl).into(this@RetailerDetailsFragment.view!!.findViewById<ImageView>(R.id.barcodeIconImageView))
                        this@RetailerDetailsFragment.view!!.findViewById<TextView>(R.id.barcodeNumberTextView).text = mRetailerBarcodeDetail?.accountNumber
                        this@RetailerDetailsFragment.view!!.findViewById<ImageView>(R.id.barcodeImageView).setImageBitmap(bmp)
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Writes the window's screenBrightness, where 1f is full; the attributes must be assigned back
     * for the window to apply the change, and nothing happens once the fragment is detached.
     */
    private fun setUpBrightness(extractedIntValue: Float) {
        if (isAdded && activity != null) {
            val layout = activity?.window?.attributes
            layout?.screenBrightness = extractedIntValue
            activity?.window?.attributes = layout
        }
    }

    private fun showGoToButton(goToButton: Button) {
        // A faremedia app shows the manage-cards button in place of the button passed in.
        if (confHelper.isFaremediaApp) {
            show(view?.findViewById<View>(R.id.goToManageScreenButton))
        } else {
            show(goToButton)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_retailer_detail, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Restores the brightness the system reports when the screen leaves the foreground,
        // undoing the full brightness set in onResume.
        setUpBrightness(Util.getSystemBrightness(activity))
    }

    override fun onResume() {
        super.onResume()
        setUpBrightness(1f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mRetailer = arguments?.getParcelable<Incomm>("INCOMM_STORE")
        val mRetailerBarcodeDetail = arguments?.getParcelable<IncommBarcodeDetail>("INCOMM_BARCODE_DETAIL")
        // getInt and getBoolean return 0 and false for missing keys, so these values are null only
        // when there are no arguments at all.
        val orderAmount = arguments?.getInt("ORDER_INCOMM_AMOUNT")
        val isWalletLoad = arguments?.getBoolean("INCOMM_WALLET_LOAD")
        val isWalletHistoryLoad = arguments?.getBoolean("INCOMM_HISTORY_WALLET_LOAD")
        val isFaremediumLoad = arguments?.getBoolean("INCOMM_FAREMEDIUM_LOAD")
        generateBarcode(mRetailerBarcodeDetail)
        // Either wallet flag selects the wallet message; otherwise the ticket message and the
        // ticket button, or manage-cards in a faremedia app, are shown.
        if (isWalletLoad == true || isWalletHistoryLoad == true) {
            view!!.findViewById<TextView>(R.id.retailerDetailTicketTextView).text = getString(R.string.incomm_message_after_wallet_transaction_complete)
            // Only an explicit false shows the payment button; true or a null flag falls through
            // to the manage-cards button.
            if (isFaremediumLoad == false) {
                show(view?.findViewById<View>(R.id.goToPaymentButton))
            } else {
                show(view?.findViewById<View>(R.id.goToManageScreenButton))
            }
        } else {
            view!!.findViewById<TextView>(R.id.retailerDetailTicketTextView).text = getString(R.string.incomm_message_after_ticket_transaction_complete)
            showGoToButton(view!!.findViewById(R.id.goToTicketButton))
        }
        view!!.findViewById<TextView>(R.id.paymentToOrgTextView).text = mRetailerBarcodeDetail?.orgName
        view!!.findViewById<TextView>(R.id.retailerDetailAddressTextView).text = mRetailer?.address?.formattedAddress
        view!!.findViewById<TextView>(R.id.retailerDetailsSubtitleTextView).text = String.format(getString(R.string.incomm_scan_barcode_at), mRetailer?.merchant?.name)
        // The amount goes through the configuration helper's currency formatter; with no arguments
        // the text is set to null and shows empty.
        view!!.findViewById<TextView>(R.id.paymentAmountTextView).text = orderAmount?.let { confHelper.getConfigurationPurchaseOptionsCurrencySymbol(it) }
        view!!.findViewById<TextView>(R.id.enlargeBarcodeTextView).setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        view!!.findViewById<ImageView>(R.id.cancelFullScreenButton).setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The cast throws unless the host is RetailerDetailsActivity; in landscape the toolbar is
        // hidden, and in portrait it is shown again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (activity as RetailerDetailsActivity).supportActionBar?.hide()
        } else {
            (activity as RetailerDetailsActivity).supportActionBar?.show()
        }
        view!!.findViewById<Button>(R.id.goToPaymentButton).setOnClickListener {
            // wallet load: hand the result back to the caller
            if (isWalletLoad == true) {
                // Result code 117 with an empty intent is handed back to the caller before
                // finishing; if neither wallet flag is set, this click does nothing.
                activity?.setResult(117, Intent())
                activity?.finish()
            }
            // wallet load from history: open the payment methods screen
            else if (isWalletHistoryLoad == true) {
                // TaskStackBuilder places the target's declared parents beneath it, so back from
                // the new screen walks up that parent chain rather than returning here.
                val intent = context?.let {
                    TaskStackBuilder.create(it).apply {
                        addNextIntentWithParentStack(Intent(it, PaymentMethodsActivity::class.java))
                    }
                }
                intent?.startActivities()
            }
        }

        view!!.findViewById<Button>(R.id.goToTicketButton).setOnClickListener {
            val intent = context?.let {
                TaskStackBuilder.create(it).apply {
                    addNextIntentWithParentStack(Intent(it, UseTicketsActivity::class.java).apply {
                        putExtra("INTENT_INCOMM_USE_TICKET", true)
                    })
                }
            }
            intent?.startActivities()
        }

        view!!.findViewById<Button>(R.id.goToManageScreenButton).setOnClickListener {
            val intent = context?.let {
                TaskStackBuilder.create(it).apply {
                    addNextIntentWithParentStack(Intent(it, ManageCardsActivity::class.java))
                }
            }
            intent?.startActivities()
        }
    }

    companion object {
        /**
         * Each key written here must match the key read in onViewCreated; a null retailer or
         * barcode detail is stored as null and later leaves the related text empty.
         */
        fun newInstance(mRetailer: Incomm?, mRetailerBarcodeDetail: IncommBarcodeDetail?, orderAmount: Int, isWalletLoad: Boolean, isWalletHistoryLoad: Boolean, orderUuid: String?, isFaremediumLoad: Boolean): RetailerDetailsFragment {
            val fragment = RetailerDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable("INCOMM_STORE", mRetailer)
            bundle.putInt("ORDER_INCOMM_AMOUNT", orderAmount)
            bundle.putParcelable("INCOMM_BARCODE_DETAIL", mRetailerBarcodeDetail)
            bundle.putBoolean("INCOMM_WALLET_LOAD", isWalletLoad)
            bundle.putBoolean("INCOMM_HISTORY_WALLET_LOAD", isWalletHistoryLoad)
            bundle.putBoolean("INCOMM_FAREMEDIUM_LOAD", isFaremediumLoad)
            bundle.putString("INTENT_INCOMM_ORDER_UUID", orderUuid)
            fragment.arguments = bundle
            return fragment
        }
    }
}
