/*
 * Lists the user's stored payment methods. buildObservable gives them as an Rx stream, and
 * getLiveData reads that same stream on a coroutine and reports its progress as Result values. A
 * change to the mapping in buildObservable therefore affects both paths.
 */
package co.tallato.domain.interactor.payments

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Result
import co.tallato.domain.repository.PaymentsRepository
import co.tallato.sdk.model.payment_methods.PaymentMethods
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * The user's payment methods (v2 payment methods API).
 */
class GetPaymentMethodsUseCase(
    repository: PaymentsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<GetPaymentMethodsUseCaseValue, PaymentMethods, PaymentsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: GetPaymentMethodsUseCaseValue?): Observable<PaymentMethods> {
        // A null request value or organization uuid is passed on as null. A response without
        // payment methods becomes an empty PaymentMethods, so subscribers never get null.
        return repository.getPaymentMethods(requestValues?.organizationUuid)
            .map { data -> data.paymentMethods ?: PaymentMethods() }
    }

    /**
     * Posts Loading, then Success with the payment methods or Failure.
     */
    fun getLiveData(requestValues: GetPaymentMethodsUseCaseValue?): LiveData<Result<PaymentMethods>> {
        val data = MediatorLiveData<Result<PaymentMethods>>()
        // Loading is posted first. postValue keeps only the latest pending value, so a quick
        // result can replace Loading before observers see it.
        data.postValue(Result.Loading(null))
        GlobalScope.launch {
            // toBlocking().first() throws if the stream fails or completes without emitting, so
            // both cases end in the catch below as a Failure.
            try {
                // The stream is read on this coroutine's thread.
                val paymentMethods = buildObservable(requestValues).toBlocking().first()
                data.postValue(Result.Success(paymentMethods))
            } catch (e: Exception) {
                Timber.e(e.message)
                // The exception's message is logged, then the exception is wrapped in a
                // one-element error list, matching the list shape Failure takes.
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }
}
