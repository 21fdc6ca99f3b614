/*
 * Fetches the payment methods an organization accepts and reduces each response to its list of
 * method names, or null when the response has no accepted payment method. Two paths share the same
 * repository call. buildObservable maps it for the Rx-based UseCase flow. getLiveData runs it on
 * GlobalScope, blocks for the first emission, and posts Loading and then Success or Failure into a
 * LiveData that it returns at once.
 */
package co.tallato.domain.interactor.product

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.common.Result.Failure
import co.tallato.domain.model.common.Result.Loading
import co.tallato.domain.model.common.Result.Success
import co.tallato.domain.repository.ProductRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

class GetAcceptedPaymentMethodsUseCase(
    repository: ProductRepository, threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler, application: Application
) : UseCase<GetAcceptedPaymentMethodsUseCaseValue, @JvmSuppressWildcards List<String>?, ProductRepository>(repository, threadScheduler, postExecutionScheduler, application) {

    override fun buildObservable(requestValues: GetAcceptedPaymentMethodsUseCaseValue): Observable<List<String>?> {
        return repository.getAcceptedPaymentMethods(requestValues.organizationUuid)
            .map { bmResponse -> bmResponse.data.acceptedPaymentMethod?.allPaymentMethods }
    }

    /**
     * Returns before the request finishes, so observers see Loading first and then one Failure or
     * Success. A null requestValues throws at the !! inside the try and ends as the generic
     * Failure below.
     */
    fun getLiveData(requestValues: GetAcceptedPaymentMethodsUseCaseValue?): LiveData<Result<List<String>>> {
        val data = MediatorLiveData<Result<List<String>>>()
        data.postValue(Loading(null))
        GlobalScope.launch {
            try {
                val response = repository.getAcceptedPaymentMethods(
                    requestValues?.organizationUuid!!
                ).asObservable().toBlocking()
                // hasErrors and getErrorList come from the UseCase base class. A response that
                // carries errors becomes a Failure holding its error list, not a Success.
                if (hasErrors(response.first())) {
                    data.postValue(Failure(getErrorList(response.first())))
                } else {
                    data.postValue(Success(response.first().data.acceptedPaymentMethod?.allPaymentMethods))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // Any exception, including a null request value or a stream that ends without an
                // item before first(), is reported as a single BMError with code 0.
                data.postValue(Failure(arrayListOf(BMError(0, ""))))
            }
        }
        return data
    }
}
