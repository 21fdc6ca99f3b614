/*
 * Prices the cart through DiscountRepository. getLiveData launches a coroutine, awaits the
 * deferred calculation for the given organization, and posts Loading, then either one Success
 * holding the response's discountData or one Failure. Nothing is cached or evicted.
 * buildObservable returns an empty Observable, so the base's Rx path yields no items.
 */
package co.tallato.domain.interactor.discount

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.discount.DiscountCalculationRequest
import co.tallato.domain.model.discount.DiscountData
import co.tallato.domain.repository.DiscountRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * The discount the cart gets, reported as Loading, then Success or Failure.
 */
class DiscountCalculationUseCase(
    repository: DiscountRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<DiscountCalculationUseCase.DiscountCalculationUseCaseValue, DiscountData, DiscountRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    /**
     * Each call sends a new request in GlobalScope, which outlives the observer. The returned
     * LiveData is the only channel for the result.
     */
    fun getLiveData(requestValues: DiscountCalculationUseCaseValue): LiveData<Result<DiscountData>> {
        val data = MediatorLiveData<Result<DiscountData>>()
        // Posted from the calling thread; if the coroutine posts its result before this is
        // delivered, observers see only the result.
        data.postValue(Result.Loading(null))
        GlobalScope.launch {
            try {
                // organizationUuid may be null and is passed to the repository without a check.
                val response = repository.calculateDiscountAsync(
                    requestValues.discountCalculationRequest,
                    requestValues.organizationUuid
                ).await()
                if (hasErrors(response)) {
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    // Success unwraps discountData from the response's data rather than posting
                    // the whole payload.
                    data.postValue(Result.Success(response.data.discountData))
                }
            } catch (e: Exception) {
                // Exceptions from the request or await are logged, then wrapped by
                // BMError.fromThrowable into a one-element Failure list.
                Timber.e(e.message)
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * Results come only from getLiveData.
     */
    override fun buildObservable(requestValues: DiscountCalculationUseCaseValue?): Observable<DiscountData> {
        return Observable.empty()
    }

    /**
     * The cart to price and the organization it is bought from.
     */
    class DiscountCalculationUseCaseValue(
        val discountCalculationRequest: DiscountCalculationRequest,
        val organizationUuid: String?
    ) : UseCase.RequestValues
}
