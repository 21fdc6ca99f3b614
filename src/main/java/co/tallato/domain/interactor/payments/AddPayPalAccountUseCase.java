/*
 * Adds a PayPal account through PaymentsRepository and emits the resulting list of PayPal payment
 * methods taken from the response Data. Scheduling, repository registration and logout on auth
 * errors come from UseCase.getObservable, which wraps this builder.
 */
package co.tallato.domain.interactor.payments;

import android.app.Application;

import co.tallato.domain.interactor.UseCase;
import co.tallato.domain.model.common.Data;
import co.tallato.domain.repository.PaymentsRepository;
import co.tallato.sdk.pojo.PayPalAccount;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class AddPayPalAccountUseCase extends UseCase<AddPayPalAccountUseCaseValue, List<PayPalAccount>, PaymentsRepository> {

    public AddPayPalAccountUseCase(PaymentsRepository paymentsRepository,
                                   Scheduler subscribeOnScheduler,
                                   Scheduler observeOnScheduler,
                                   Application application) {

        super(paymentsRepository, subscribeOnScheduler, observeOnScheduler, application);
    }

    @Override
    protected Observable<List<PayPalAccount>> buildObservable(AddPayPalAccountUseCaseValue arg) {
        // arg is dereferenced here, so the no-request overloads, which pass null, throw a
        // NullPointerException as soon as getObservable builds the stream.
        return repository
                .addPayPalAccount(arg.payPalRequest)
                .map(Data::getBraintreePaypalPaymentMethods);
    }

}
