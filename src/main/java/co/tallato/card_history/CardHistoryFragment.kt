/*
 * Shows the paged transaction history of one fare medium, passed in the arguments. onViewCreated
 * gets the view model from the app component, fills the header, wires the list and its scroll
 * listener, registers the observers and only then requests page 0. The view model posts Display
 * states and one page of transactions at a time. The fragment appends each page to its own list
 * and submits a copy to the adapter. Scrolling down to the last row requests the next page. The
 * loading flag blocks further requests until the view model posts ProgressBar GONE.
 */
package co.tallato.card_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.analytics.AnalyticsPlatformAdapter
import co.tallato.base.BaseMvvmFragment
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.Transaction
import co.tallato.widgets.LinearDividerRecyclerView
import co.tallato.widgets.emptystateview.EmptyStateLayout
import javax.inject.Inject

class CardHistoryFragment : BaseMvvmFragment() {
    /**
     * Every page received so far, in arrival order. It only grows, and the adapter is given
     * snapshots of it.
     */
    private val transactions: MutableList<Transaction> = mutableListOf()

    // Also toggles the progress bar in the layout
    private var loading = false
        set(value) {
            // The progress bar is looked up on each set, so setting this before the view exists
            // changes only the flag.
            field = value
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                if (field) View.VISIBLE else View.GONE
        }
    /**
     * The page last requested. The scroll listener increments it before requesting, so a retry
     * repeats the page that failed.
     */
    private var pageIndex = 0

    lateinit var viewModel: CardHistoryViewModel

    @Inject
    lateinit var cardHistoryAdapter: CardHistoryAdapter

    @Inject
    lateinit var analyticsPlatformAdapter: AnalyticsPlatformAdapter

    private var fareMedium: FareMedium? = null

    companion object {
        /**
         * The medium is stored under "fareMedia", the key onViewCreated reads. With a null medium
         * no request is ever made, because both load paths need a fareMediumId.
         */
        fun newInstance(medium: FareMedium?): CardHistoryFragment {
            return CardHistoryFragment().apply {
                val args = Bundle()
                args.putParcelable("fareMedia", medium)
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_card_history, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardHistoryViewModel = CustomerMobileApp.appComponent.getCardHistoryViewModel()
        // ViewModelProvider calls create only when it holds no model for this fragment. On
        // recreation the existing model is reused and the one just fetched from the component goes
        // unused.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass == CardHistoryViewModel::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    return cardHistoryViewModel as T
                }
                throw IllegalArgumentException("Unexpected argument: $modelClass")
            }
        }).get(CardHistoryViewModel::class.java)

        fareMedium = arguments?.getParcelable("fareMedia")
        view.findViewById<TextView>(R.id.textViewFareMediaNickname)?.text = fareMedium?.nickname
        view.findViewById<TextView>(R.id.textViewId)?.text =
            String.format(getString(co.tallato.nywaterway.R.string.fare_medium_id), fareMedium?.printedCardNumber)

        setRecyclerViewAndPageIndex()
        observeData()
        // The recycler and observers are set up first, so the first page and its display states
        // have somewhere to go.
        initialLoadTransactions(pageIndex)
    }

    /**
     * Does not set loading. For index 0 the view model shows a full-screen loading state rather
     * than the progress bar.
     */
    private fun initialLoadTransactions(pageIndex: Int) {
        fareMedium?.fareMediumId?.let {
            viewModel.getTransactionsList(it, pageIndex)
        }
    }

    private fun loadTransactions(pageIndex: Int) {
        fareMedium?.fareMediumId?.let{
            // Set before the request so that further scroll events cannot queue duplicate requests
            // while this page is in flight.
            loading = true
            viewModel.getTransactionsList(it, pageIndex)
        }
    }

    private fun observeData() {
        observeErrorLiveData()
        observeDisplayLiveData()
        observeTransactionLiveData()
    }

    private fun observeDisplayLiveData() {
        viewModel.displayLiveData.observe(this) { display ->
            when (display) {
                is Display.ProgressBar -> {
                    // The view model posts VISIBLE when a later page starts and GONE when a
                    // request completes, success or failure. GONE is what re-enables paging.
                    loading = display.visibility == View.VISIBLE
                }

                is Display.EmptyState.Loading -> {
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)!!
                        .showLoading(
                            co.tallato.nywaterway.R.drawable.available_passes_empty_state,
                            co.tallato.nywaterway.R.string.loading
                        )
                }

                is Display.EmptyState.Error -> {
                    analyticsPlatformAdapter.cardHistoryScreenLoaded(
                        "failure",
                        ""
                    )

                    // The button action is chosen by comparing the button's string resource. Retry
                    // requests the current pageIndex again, through the full-screen path for page
                    // 0 and the progress-bar path otherwise. Go-back finishes the activity.
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)?.showError(
                        display.errorImageDrawable,
                        getString(display.errorTextTitle),
                        display.errorTextContent?.let { getString(it) },
                        getString(display.errorButtonText)
                    ) { _ ->
                        if (display.errorButtonText == co.tallato.nywaterway.R.string.autoload_retry) {
                            if (pageIndex == 0) {
                                initialLoadTransactions(pageIndex)
                            } else {
                                loadTransactions(pageIndex)
                            }
                        } else if (display.errorButtonText == co.tallato.nywaterway.R.string.use_tickets_go_back) {
                            activity?.finish()
                        }
                    }
                }

                is Display.EmptyState.ShowContent -> {
                    view?.findViewById<EmptyStateLayout>(R.id.emptyStateLayout)!!.showContent()
                    analyticsPlatformAdapter.cardHistoryScreenLoaded(
                        "success",
                        ""
                    )
                }
            }
        }
    }

    private fun observeErrorLiveData() {
        viewModel.errorLiveData.observe(this) { bmError ->
            if (!isOnline()) viewModel.showOfflineEmptyLayout() else {
                if (bmError != null) {
                    analyticsPlatformAdapter.cardHistoryScreenLoaded(
                        "failure",
                        bmError.message
                    )
                    handleError(bmError)
                }
            }
        }
    }

    private fun observeTransactionLiveData() {
        // A view model kept across recreation still holds the page it last posted. That page is
        // not appended again, since loading starts over from page 0.
        var stale = viewModel.transactionsLiveData.value
        viewModel.transactionsLiveData.observe(this) { transactionsList ->
            val redelivered = transactionsList != null && transactionsList === stale
            stale = null
            if (redelivered) return@observe
            loadTransactionsToAdapter(transactionsList)
        }
    }

    private fun setRecyclerViewAndPageIndex() {
        view?.findViewById<LinearDividerRecyclerView>(R.id.recyclerViewTransactions)?.adapter =
            cardHistoryAdapter
        view?.findViewById<LinearDividerRecyclerView>(R.id.recyclerViewTransactions)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager: LinearLayoutManager? =
                        recyclerView.layoutManager as LinearLayoutManager?

                    val lastVisibleElement = layoutManager?.findLastVisibleItemPosition()
                    // Index of the last row. With 20 rows this is 19, so a request fires when row
                    // 19 is the last visible one.
                    val totalItemCount = cardHistoryAdapter.itemCount - 1

                    if (lastVisibleElement != null) {
                        if (lastVisibleElement == totalItemCount) {
                            // Only downward scrolls count, and a request already in flight blocks
                            // a new one.
                            if (dy > 0 && !loading) {
                                pageIndex++
                                loadTransactions(pageIndex)
                            }
                        }
                    }
                }
            })
    }

    fun loadTransactionsToAdapter(transactionsList: List<Transaction>?) {
        // Each call appends one page. The accumulated list lives in the fragment, so a recreated
        // fragment starts empty and reloads from page 0.
        transactions.addAll(transactionsList!!)
        // A copy: ListAdapter ignores a list it already holds, so the same instance would hide new pages.
        cardHistoryAdapter.submitList(transactions.toList())
    }


}
