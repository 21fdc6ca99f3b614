/*
 * Loads one page of transactions for a fare medium through the use case inside uiScope. Results go
 * out through displayLiveData (loading, progress, error, content) and transactionsLiveData (the
 * newest page only). Page 0 shows a full-screen loading state, while later pages show the progress
 * bar. Exceptions thrown in the coroutine reach the handler, which chooses between the offline
 * layout and a generic error with retry. hasLoadedTransactions decides whether an empty page means
 * no history at all or simply the end of the list.
 */
package co.tallato.card_history

import android.view.View
import androidx.lifecycle.MutableLiveData
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.manage.TransactionRequestValues
import co.tallato.domain.interactor.manage.TransactionsUseCase
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.fare_medium.Transaction
import co.tallato.nywaterway.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CardHistoryViewModel(private val transactionsUseCase: TransactionsUseCase) : BaseViewModel() {

    /**
     * Set by the first non-empty page and never cleared. After that, an empty page only shows
     * content.
     */
    private var hasLoadedTransactions = false

    init {
        CustomerMobileApp.component.inject(this)
    }

    val displayLiveData: MutableLiveData<Display> by lazy {
        MutableLiveData<Display>()
    }

    /**
     * Holds only the latest page. The fragment does the accumulating.
     */
    val transactionsLiveData: MutableLiveData<List<Transaction>> by lazy {
        MutableLiveData<List<Transaction>>()
    }

    /**
     * UnknownHostException shows the offline layout; any other exception shows the generic error.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is UnknownHostException -> {
                    showOfflineEmptyLayout()
                }
                else -> {
                    // The error is posted before GONE. Both are set on the main thread, so
                    // observers receive them in that order and the fragment's loading flag clears
                    // last.
                    displayLiveData.value = Display.EmptyState.Error(
                        R.drawable.error_material,
                        co.tallato.sdk.R.string.something_went_wrong,
                        R.string.error_loading_message,
                        R.string.autoload_retry
                    )
                    displayLiveData.value = Display.ProgressBar(View.GONE)
                }
            }

        }
    }

    fun showTransaction(transactions: List<Transaction>?) {
        // Content is posted first even for an empty page. With no history yet, the no-history
        // error then replaces it, with a go-back button.
        displayLiveData.value = Display.EmptyState.ShowContent()
        if (transactions != null && transactions.isNotEmpty()) {
            hasLoadedTransactions = true
            transactionsLiveData.value = transactions
        } else if (!hasLoadedTransactions) {
            displayLiveData.value = Display.EmptyState.Error(
                R.drawable.error_material,
                R.string.autoload_no_card_history,
                null,
                R.string.use_tickets_go_back
            )
        }


    }

    /**
     * Returns the launched Job. index is passed to the use case unchanged as the page number.
     */
    fun getTransactionsList(fareMediaId: String, index: Int) = uiScope.launch(coroutineExceptionHandler) {
        if (index != 0) {
            displayLiveData.value = Display.ProgressBar(View.VISIBLE)
        } else {
            displayLiveData.value = Display.EmptyState.Loading(
                R.drawable.available_passes_empty_state,
                R.string.loading
            )
        }
        val requestParam = TransactionRequestValues(fareMediaId, index)
        val transactionResult = transactionsUseCase(requestParam)
        when (transactionResult) {
            is Result.Success -> {
                // A null payload or a null transaction list becomes an empty list, which takes
                // showTransaction's empty branch.
                val transactions = transactionResult.data?.transactions?.toMutableList() ?: mutableListOf()
                showTransaction(transactions)
            }
            is Result.Failure -> {
                displayLiveData.value = Display.EmptyState.Error(
                    R.drawable.error_material,
                    co.tallato.sdk.R.string.something_went_wrong,
                    R.string.error_loading_message,
                    R.string.autoload_retry
                )
                // Only the first error is posted. The fragment logs it to analytics and hands it
                // to handleError.
                errorLiveData.value = transactionResult.bmError.first()
            }
        }
        // Reached after both success and failure results, which ends the progress indicator and
        // lets the fragment page again.
        displayLiveData.value = Display.ProgressBar(View.GONE)

    }

    /**
     * The retry button text routes the fragment's click back into a fresh request.
     */
    fun showOfflineEmptyLayout(){
        displayLiveData.value = Display.EmptyState.Error(R.drawable.error_material,R.string.network_connectivity_error,R.string.network_connectivity_error_message,R.string.autoload_retry)
    }

}
