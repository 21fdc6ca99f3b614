/*
 * Shows one order's receipt. The order arrives as a parcelable argument and is split into a
 * purchase section plus, when refund items exist, a refund section; both feed OrderReceiptAdapter.
 * The reference number is shown as text and also spelled out for screen readers. For pending
 * orders paid with the incomm type, a button asks ReceiptViewModel for barcode details. The
 * fragment then observes the view model's LiveData to swap a progress bar, report errors and open
 * SelectRetailerActivity. viewModel must be assigned in onViewCreated before observeLiveData runs,
 * because the observers read that lateinit field.
 */
package co.tallato.receipt

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Display
import co.tallato.incomm.SelectRetailerActivity
import co.tallato.nywaterway.R
import co.tallato.sdk.model.common.Order
import co.tallato.sdk.model.common.OrderItem
import co.tallato.widgets.util.ConsolidatedTicketMapper
import co.tallato.widgets.util.hide
import co.tallato.widgets.util.invisible
import co.tallato.widgets.util.show
import kotlinx.android.synthetic.main.fragment_receipt.*
import java.util.Locale
import javax.inject.Inject

class ReceiptFragment : BaseMvvmFragment() {
  @Inject
  lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

  private var order: Order? = null
  private lateinit var viewModel: ReceiptViewModel
  /**
   * Holds the barcode value already acted on. LiveData hands its latest value to each new
   * observer, for example after the view is recreated, and this reference stops that same value
   * from starting the retailer screen twice.
   */
  private var handledBarcodeDetail: Any? = null

  companion object {

    /**
     * The key "Receipt" must match the one onViewCreated reads. Without that argument, none of the
     * receipt views get filled in.
     */
    fun newInstance(order: Order): ReceiptFragment {
      val fragment = ReceiptFragment()
      fragment.arguments = Bundle().apply {
        putParcelable("Receipt", order)
      }
      return fragment
    }
  }

  /**
   * Items named exactly "Refund" go to the refund section and all others go to the purchase
   * section. Payments with a negative amount go to the refund section. For example, items
   * [TicketA, Refund] with payments [+5, -2] put TicketA and +5 in section 1, and Refund and -2 in
   * section 2.
   */
  private fun mapToOrderData(order: Order): MutableList<OrderData> {
    val detailData = OrderData(1, paymentStatus = order.paymentStatus)
    val refundData = OrderData(2, paymentStatus = order.paymentStatus)

    val ticketMapper = ConsolidatedTicketMapper(confHelper)

    detailData.discount = order.totalOrderDiscount
    detailData.subTotal = order.originalTotal
    detailData.total = order.total

    val detailData_orderItems = ArrayList<OrderItem>()
    val detailData_refundItems = ArrayList<OrderItem>()

    order.orderItems?.forEach { orderItem ->
      if (orderItem.name == "Refund") {
        detailData_refundItems.add(orderItem)
      } else {
        detailData_orderItems.add(orderItem)
      }
    }

    detailData.orderItemList.addAll(ticketMapper.getConsolidatedTickets(detailData_orderItems))
    refundData.orderItemList.addAll(ticketMapper.getConsolidatedTickets(detailData_refundItems, true))

    order.payments?.forEach {
      if (it.amount < 0) {
        refundData.payments.add(it)
      } else {
        detailData.payments.add(it)
      }
    }

    // The purchase section takes its time from the first item and the refund section from the last
    // item, in the list order as received.
    detailData.dateTime = order.orderItems?.first()?.timePurchased.toString()
    refundData.dateTime = order.orderItems?.last()?.timePurchased.toString()
    val orderList = mutableListOf(detailData)
    // The refund section is returned only when consolidation yields at least one item. Its total
    // is replaced by the order-level refund amount.
    if (refundData.orderItemList.isNotEmpty()) {
      refundData.total = order.refund
      orderList.add(refundData)
    }
    return orderList
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps this fragment instance, with its order and handledBarcodeDetail, across configuration
    // changes.
    retainInstance = true
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_receipt, container, false)
  }

  override fun onInject() {
    CustomerMobileApp.component.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The factory supplies the app component's ReceiptViewModel. The provider caches it per owner,
    // so the factory runs only the first time. Any other requested class throws.
    viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
          modelClass == ReceiptViewModel::class.java -> return CustomerMobileApp.appComponent.receiptViewModel as T
          else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
      }
    }).get(ReceiptViewModel::class.java)

    arguments?.getParcelable<Order>("Receipt")?.let { order ->
      this.order = order

      // The card number row and the nickname row are shown independently. The shared border
      // appears if either one is present.
      order.fareMediumReceipt?.let {
        if (!it.cardNumber.isNullOrEmpty()) {
          show(fareMediumBorderView)
          show(fareMediumCardNumberTextView)
          fareMediumCardNumberTextView.text = getString(
              R.string.receipt_order_fare_medium_card_number_format,
              it.cardNumber
          )
        }

        if (!it.nickName.isNullOrEmpty()) {
          show(fareMediumBorderView)
          show(fareMediumCardNameTextView)
          fareMediumCardNameTextView.text = getString(
              R.string.receipt_order_fare_medium_card_nick_name, it.nickName
          )
        }
      }

      // Spaced-out reference number so screen readers read it character by character
      val refNumberBuilder = order.referenceNumber?.replace(".(?!$)".toRegex(), "\$0 ")
          ?.replace("-", "dash")
          ?.replace("0", "zero")
      // ".(?!$)" adds a space after every character except the last. For example, "A-10" becomes
      // "A - 1 0" and then "A dash 1 zero".
      orderNumberTextView.contentDescription = String.format(
          getString(R.string.purchase_history_order_number_is), refNumberBuilder
      )
      orderNumberTextView.text = String.format(
          getString(R.string.receipt_order_number_format, order.referenceNumber)
      )
      orderReceiptRecycler.layoutManager = LinearLayoutManager(context)
      orderReceiptRecycler.adapter = OrderReceiptAdapter(
          mapToOrderData(order), confHelper, order.paymentType
      )

      val paymentType = this.order?.paymentType
      val incommType = "incomm".toUpperCase(Locale.ROOT)

      // The button is visible only when both conditions hold: the payment type equals "INCOMM" and
      // the status is "PAYMENTS_PENDING".
      receiptCompleteTransactionButton.visibility =
        if (paymentType == incommType && this.order?.paymentStatus == "PAYMENTS_PENDING")
          View.VISIBLE else View.GONE
    }

    // Details are requested only if the order has a uuid. The loading announcement is made in
    // either case.
    receiptCompleteTransactionButton.setOnClickListener {
      order?.uuid?.let { orderUuid ->
        viewModel.getBarcodeDetails(orderUuid)
      }
      barcodeDetailProgressBar.announceForAccessibility(getString(R.string.loading))
    }

    analyticsPlatformAdapter.receiptScreenDisplayed()
    observeLiveData()
  }

  private fun observeLiveData() {
    viewModel.barcodeDetailsLiveData.observe(viewLifecycleOwner) {
      // This is a reference check, not equals, so only the very same delivered object is skipped.
      if (it === handledBarcodeDetail) return@observe
      handledBarcodeDetail = it
      val intent = Intent(this.activity, SelectRetailerActivity::class.java)
      intent.putExtra("INCOMM_BARCODE_DETAIL", it)
      val total = order?.total
      intent.putExtra("ORDER_INCOMM_AMOUNT", total)
      intent.putExtra("INTENT_INCOMM_ORDER_UUID", order?.uuid)
      if (order?.orderItems?.isNotEmpty() == true) {
        // The wallet-load flag depends only on the first item's product type.
        when (order?.orderItems?.get(0)?.product?.typeName) {
          "LOAD_STORED_VALUE" -> intent.putExtra("INCOMM_HISTORY_WALLET_LOAD", true)
        }
      }
      startActivity(intent)
    }

    viewModel.errorLiveData.observe(viewLifecycleOwner) { error -> error?.let { handleError(it) } }

    // The progress bar and the complete-transaction button swap places. Visibility values other
    // than VISIBLE and GONE are ignored.
    viewModel.displayLiveData.observe(viewLifecycleOwner) { display ->
      when (display) {
        is Display.ProgressBar -> when (display.visibility) {
          View.VISIBLE -> {
            show(barcodeDetailProgressBar)
            invisible(receiptCompleteTransactionButton)
          }
          View.GONE -> {
            show(receiptCompleteTransactionButton)
            hide(barcodeDetailProgressBar)
          }
        }
      }
    }
  }
}
