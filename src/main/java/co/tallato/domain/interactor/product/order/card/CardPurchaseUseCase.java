/*
 * Pays for a card order in three chained steps and emits true when they all succeed.
 * CreateOrderUseCase's builder creates the order, its order UUID plus the request's order and
 * purchase data form a MakePaymentRequestValues for MakePaymentUseCase, and a payment response
 * with no errors leads to clearing PassCacheManager and requesting passes from BMNetwork. True is
 * emitted only when the cloud passes callback fires. The other use cases contribute only their
 * buildObservable results, so their getObservable wrapping (schedulers, repository registration,
 * logout) is not applied; only this use case's own wrapper runs around the whole chain, and their
 * composite subscriptions stay empty.
 */
package co.tallato.domain.interactor.product.order.card;

import android.app.Application;

import co.tallato.domain.error.TallatoException;
import co.tallato.domain.interactor.UseCase;
import co.tallato.domain.interactor.product.order.CreateOrderUseCase;
import co.tallato.domain.interactor.product.order.MakePaymentRequestValues;
import co.tallato.domain.interactor.product.order.MakePaymentUseCase;
import co.tallato.domain.interactor.product.order.PurchaseRequestValues;
import co.tallato.domain.model.common.Data;
import co.tallato.domain.repository.ProductRepository;
import co.tallato.sdk.BMErrors;
import co.tallato.sdk.GetAvailablePasses;
import co.tallato.sdk.Pass;
import co.tallato.sdk.Passes;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.sdk.passcache.PassCacheManager;

import java.util.ArrayList;

import rx.Emitter;
import rx.Observable;
import rx.Scheduler;

public class CardPurchaseUseCase extends UseCase<PurchaseRequestValues, Boolean, ProductRepository> {

    /**
     * Used only as an observable builder here; it is never executed by this class.
     */
    private final CreateOrderUseCase createOrderUseCase;
    /**
     * Like the order use case, used only for its builder, with a request built from the new
     * order's UUID.
     */
    private final MakePaymentUseCase makePaymentUseCase;
    private final BMNetwork network;

    public CardPurchaseUseCase(ProductRepository repository,
                               Scheduler subscribeOnScheduler,
                               Scheduler observeOnScheduler,
                               Application application,
                               CreateOrderUseCase createOrderUseCase,
                               MakePaymentUseCase makePaymentUseCase,
                               BMNetwork network) {
        super(repository, subscribeOnScheduler, observeOnScheduler, application);

        this.createOrderUseCase = createOrderUseCase;
        this.makePaymentUseCase = makePaymentUseCase;
        this.network = network;
    }

    @Override
    protected Observable<Boolean> buildObservable(PurchaseRequestValues requestValues) {
        // Each Data emitted by order creation is reduced to its order UUID and starts one payment
        // call.
        return createOrderUseCase.buildObservable(requestValues)
                        .map(Data::getOrderUuid)
                        .flatMap(orderUuid -> makePaymentUseCase.buildObservable(
                                new MakePaymentRequestValues(
                                        orderUuid,
                                        requestValues.order,
                                        requestValues.purchaseData))
                                        .flatMap(response -> {
                                            // A payment response with errors ends the chain at
                                            // this point, so passes are not refreshed and true is
                                            // never emitted.
                                            if (!response.getErrors().isEmpty()) {
                                                // Only the first error is reported, using its
                                                // message and code.
                                                co.tallato.domain.model.common.BMError bmError = response.getErrors().get(0);
                                                return Observable.error(new TallatoException(bmError.getMessage(), bmError.getCode()));
                                            } else {
                                                // The cache is cleared only after a payment without
                                                // errors, just before the fresh pass request.
                                                PassCacheManager.get().evictAll();
                                                return Observable.create(emitter -> {
                                                    // Passes the base class's application context; the
                                                    // string arguments are forwarded to the SDK
                                                    // unchanged.
                                                    network.getAvailablePasses(applicationContext, new GetAvailablePasses.GetPassesCallback() {
                                                        @Override
                                                        public void onLocalPasses(ArrayList<Pass> arrayList) {
                                                        /* Ignore */
                                                        }

                                                        @Override
                                                        public void onCloudPasses(Passes passes) {
                                                            // Emits true whatever passes arrive; the pass list
                                                            // itself is discarded.
                                                            emitter.onNext(true);
                                                            emitter.onCompleted();
                                                        }

                                                        @Override
                                                        public void onError(BMErrors bmErrors) {
                                                            // Only a non-empty error list produces a signal;
                                                            // with a null or empty list, this callback sends
                                                            // nothing, and the first error otherwise becomes the
                                                            // stream's error.
                                                            if (bmErrors.getErrors() != null
                                                                    && !bmErrors.getErrors().isEmpty()) {
                                                                emitter.onError(TallatoException.fromError(co.tallato.domain.model.common.BMError.fromError(bmErrors.getErrors().get(0))));
                                                            }
                                                        }
                                                    }, "available", "100", "1");
                                                }, Emitter.BackpressureMode.LATEST);
                                            }
                                        }));
    }

}
