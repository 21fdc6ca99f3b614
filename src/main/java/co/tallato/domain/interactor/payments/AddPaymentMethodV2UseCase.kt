/*
 * Adds a payment method and returns the user's payment methods afterwards. There are two paths.
 * buildObservable uses the repository's Rx addPaymentMethod. getLiveData instead awaits
 * addV2PaymentMethodAsync in a coroutine and posts Loading, then Success or Failure. Both paths
 * keep only the paymentMethods part of the reply.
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
import co.tallato.sdk.post_body.PostPaymentMethod
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import timber.log.Timber

/**
 * Adds a payment method (card, PayPal, ...) through the v2 payment methods API. Emits the user's
 * payment methods afterwards.
 */
class AddPaymentMethodV2UseCase(
    repository: PaymentsRepository,
    threadScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
    application: Application
) : UseCase<AddPaymentMethodV2UseCase.AddPaymentMethodUseCaseValue, PaymentMethods?, PaymentsRepository>(
    repository, threadScheduler, postExecutionScheduler, application
) {
    override fun buildObservable(requestValues: AddPaymentMethodUseCaseValue): Observable<PaymentMethods?> {
        // Only the payment methods are taken from the reply. They may be null, which the nullable
        // type allows.
        return repository.addPaymentMethod(requestValues.postPaymentMethod).map { data -> data.paymentMethods }
    }

    /**
     * Posts Loading, then Success with the user's payment methods or Failure.
     */
    fun getLiveData(requestValues: AddPaymentMethodUseCaseValue): LiveData<Result<PaymentMethods?>> {
        // A new LiveData is made per call, so each add has its own stream of states.
        val data = MediatorLiveData<Result<PaymentMethods?>>()
        data.postValue(Result.Loading(null))
        // GlobalScope ties the request to no lifecycle, so it finishes even when no one observes.
        GlobalScope.launch {
            try {
                // This path calls the async v2 repository method, not the one buildObservable
                // uses.
                val response = repository.addV2PaymentMethodAsync(requestValues.postPaymentMethod).await()
                if (hasErrors(response)) {
                    data.postValue(Result.Failure(getErrorList(response)))
                } else {
                    // paymentMethods is posted as is, so Success may carry null.
                    data.postValue(Result.Success(response.data.paymentMethods))
                }
            } catch (e: Exception) {
                Timber.e(e.message)
                // Any thrown exception is logged and posted as a one-element Failure list.
                data.postValue(Result.Failure(arrayListOf(BMError.fromThrowable(e))))
            }
        }
        return data
    }

    /**
     * The payment method to add.
     */
    class AddPaymentMethodUseCaseValue(val postPaymentMethod: PostPaymentMethod) : UseCase.RequestValues
}
