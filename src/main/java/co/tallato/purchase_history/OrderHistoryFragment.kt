/*
 * Shows the customer's past orders as a list that grows four orders at a time, newest purchase
 * first. Each load asks the view model for the page after currentPage and shows a blocking
 * progress dialog while it runs. On success, the page's orders are added to a list kept by the
 * fragment and handed to the adapter. The counts in the result then decide whether to show an
 * empty-state dialog, a no-more snackbar or a load-more button. The adapter calls back here to
 * load the next page or to open a receipt, and every success or failure is reported to analytics
 * with the page number.
 */
package co.tallato.purchase_history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.tallato.CustomerMobileApp
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Result
import co.tallato.nywaterway.R
import co.tallato.receipt.ReceiptActivity
import co.tallato.sdk.model.common.Order
import co.tallato.widgets.LinearRecyclerView
import co.tallato.widgets.util.connectionErrorDialog
import co.tallato.widgets.util.isOnline
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class OrderHistoryFragment : BaseMvvmFragment() {

    companion object

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private lateinit var viewModel: OrderHistoryViewModel
    private lateinit var loadingDialog: MaterialDialog

    /**
     * The last page number the server confirmed. It starts at 0, so the first request asks for
     * page 1.
     */
    private var currentPage = 0
    private lateinit var orderHistoryAdapter: OrderHistoryAdapter

    /**
     * Orders from every page loaded so far. The adapter is given this same list on each load and
     * is then told to redraw all items.
     */
    private val orders = mutableListOf<Order>()

    /**
     * The message ends with the activity's title. The dialog cannot be cancelled, so the user
     * cannot dismiss it while a load is running.
     */
    private fun initLoadingDialog() {
        loadingDialog = MaterialDialog.Builder(context!!)
            .content(
                getString(R.string.popup_getting) + " " +
                        (activity as OrderHistoryActivity).title +
                        "..."
            ).progress(true, 0)
            .cancelable(false)
            .build()
    }

    private fun loadReceipts() {
        // Returning here leaves currentPage unchanged, so a later load-more asks for the same page
        // again.
        if (!context?.isOnline()!!) {
            context?.connectionErrorDialog()
            return
        }

        // Pages of 4 orders, newest purchase first
        val liveData = viewModel.getOrders(
            4,
            currentPage + 1,
            "time_purchased",
            "DESC"
        )

        // LiveData only delivers to an observer once the fragment is started. By then
        // onActivityCreated has built loadingDialog, even though the first load starts in
        // onViewCreated.
        liveData?.observe(this, Observer {
            when (it) {

                is Result.Loading -> {
                    loadingDialog.show()
                }

                is Result.Success -> {
                    loadingDialog.dismiss()
                    val successMessage: String
                    // Inside this block, a bare `orders` means the page just received. The
                    // fragment's accumulated list is reached through this@OrderHistoryFragment.
                    it.data!!.apply {

                        successMessage = when {
                            totalCount == 0 && orders.isEmpty() -> {
                                showNoReceiptsAvailableDialog()
                                getString(R.string.purchase_history_no_purchases_have_been_made_yet)
                            }
                            // The total is positive, but this page is empty and no page follows
                            // it. Nothing is appended, and only the load-more button is hidden.
                            totalCount > 0 && orders.isEmpty() && pagination?.next == null -> {
                                Snackbar.make(
                                    requireView().findViewById(co.tallato.R.id.orderHistoryRecView),
                                    R.string.purchase_history_popup_no_more_transactions,
                                    Snackbar.LENGTH_LONG
                                ).show()
                                requireView().findViewById<LinearRecyclerView>(co.tallato.R.id.orderHistoryRecView).visibility =
                                    View.VISIBLE
                                orderHistoryAdapter.buttonVisible = false
                                orderHistoryAdapter.notifyDataSetChanged()
                                getString(R.string.purchase_history_popup_no_more_transactions)
                            }
                            // This is the last page: it holds fewer than 4 orders, or the earlier
                            // pages plus this one reach the total. For example, with totalCount
                            // 10, currentPage 2 and a page of 2, 2*4+2 equals 10. currentPage is
                            // not advanced here, so analytics reports the previous page.
                            totalCount > 0 && (orders.size < 4 ||
                                    ((currentPage * 4) + orders.size == totalCount)) &&
                                    pagination?.next == null -> {
                                requireView().findViewById<LinearRecyclerView>(co.tallato.R.id.orderHistoryRecView).visibility =
                                    View.VISIBLE
                                this@OrderHistoryFragment.orders.addAll(orders)
                                orderHistoryAdapter.buttonVisible = false
                                orderHistoryAdapter.submitList(this@OrderHistoryFragment.orders)
                                orderHistoryAdapter.notifyDataSetChanged()
                                ""
                            }
                            else -> {
                                requireView().findViewById<LinearRecyclerView>(co.tallato.R.id.orderHistoryRecView).visibility =
                                    View.VISIBLE
                                // More pages remain. Taking the server's page number makes the
                                // next request ask for page+1. pagination must be present here, or
                                // the !! throws.
                                currentPage = pagination!!.page
                                this@OrderHistoryFragment.orders.addAll(orders)
                                orderHistoryAdapter.buttonVisible = true
                                orderHistoryAdapter.submitList(this@OrderHistoryFragment.orders)
                                orderHistoryAdapter.notifyDataSetChanged()
                                ""
                            }
                        }
                    }
                    // Gets the empty-dialog text or the no-more text, and an empty string when
                    // orders were appended.
                    analyticsPlatformAdapter.purchaseHistoryScreenDisplayed(
                        currentPage = currentPage,
                        loadStatus = "success",
                        screenMessage = successMessage
                    )
                }

                is Result.Failure -> {
                    loadingDialog.dismiss()
                    // Only the first error is shown and reported, so the error list must not be
                    // empty.
                    val bmError = it.bmError[0]
                    handleError(bmError)
                    analyticsPlatformAdapter.purchaseHistoryScreenDisplayed(
                        currentPage = currentPage,
                        loadStatus = "failure",
                        screenMessage = bmError.message
                    )
                }
            }
        })
    }

    private fun showNoReceiptsAvailableDialog() {
        AlertDialog.Builder(context!!)
            .setTitle(R.string.purchase_history_popup_no_receipt)
            .setMessage(R.string.purchase_history_no_purchases_have_been_made_yet)
            .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory returns the view model held by the app component. A request for any other
        // class throws IllegalArgumentException.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass == OrderHistoryViewModel::class.java) {
                    return CustomerMobileApp.appComponent.orderHistoryViewModel as T
                } else {
                    throw IllegalArgumentException("Unexpected argument: $modelClass")
                }
            }
        }).get(OrderHistoryViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_history, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda that receives an order opens ReceiptActivity with that order under the
        // "Receipt" extra. The trailing callback loads the next page.
        orderHistoryAdapter = OrderHistoryAdapter(confHelper, {
            startActivity(
                Intent(activity, ReceiptActivity::class.java)
                    .putExtra("Receipt", it)
            )
        }) { loadReceipts() }
        requireView().findViewById<LinearRecyclerView>(co.tallato.R.id.orderHistoryRecView).apply {
            adapter = orderHistoryAdapter
        }
        loadReceipts()
    }

    override fun showDefaultErrorDialog(
        title: String?,
        errorMsg: String?,
        finishActivity: Boolean
    ) {
        // The caller's finishActivity flag is replaced by whether no orders have been loaded yet.
        super.showDefaultErrorDialog(title, errorMsg, orders.size == 0)
    }
}
