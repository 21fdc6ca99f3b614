/*
 * Buys products through ProductRepository and then refreshes the user's passes before reporting
 * success. After the purchase response arrives, a 300 ms delay precedes clearing PassCacheManager
 * and requesting passes from BMNetwork. The purchase response's Data is emitted only when the
 * cloud passes callback fires, so onNext means both the purchase and the pass refresh finished.
 * The constructor is package-private, so only code in this package can create it.
 */
package co.tallato.domain.interactor.product;

import android.app.Application;

import co.tallato.domain.error.TallatoException;
import co.tallato.domain.interactor.UseCase;
import co.tallato.domain.model.common.Data;
import co.tallato.domain.repository.ProductRepository;
import co.tallato.sdk.BMErrors;
import co.tallato.sdk.GetAvailablePasses;
import co.tallato.sdk.Pass;
import co.tallato.sdk.Passes;
import co.tallato.sdk.network_impl.BMNetwork;
import co.tallato.sdk.passcache.PassCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.Scheduler;

public class PurchaseOrderUseCase extends UseCase<PurchaseOrderRequestValues, Data, ProductRepository> {

    private final BMNetwork network;
    /**
     * Passed to getAvailablePasses as its context.
     */
    private final Application application;

    PurchaseOrderUseCase(ProductRepository repository,
                         Scheduler subscribeOnScheduler,
                         Scheduler observeOnScheduler,
                         Application application,
                         BMNetwork network) {
        super(repository, subscribeOnScheduler, observeOnScheduler, application);

        this.network = network;
        this.application = application;
    }

    @Override
    protected Observable<Data> buildObservable(PurchaseOrderRequestValues arg) {
        // Starts empty, and nothing in this method reads it after the call.
        HashMap<String, String> fieldsMap = new HashMap<>();
        // delay in RxJava 1 runs on the computation scheduler by default, so the flatMap below
        // runs there rather than on subscribeScheduler.
        return repository.purchaseProducts(arg.purchaseRequest, fieldsMap)
                .delay(300, TimeUnit.MILLISECONDS)
                .flatMap(response -> {
                    // The cache is emptied for every purchase response, before the pass request
                    // starts.
                    PassCacheManager.get().evictAll();
                    // Bridges the callback API into the stream; with LATEST backpressure, only the
                    // newest unrequested value is kept, and at most one item is sent here.
                    return Observable.create(emitter -> {
                        network.getAvailablePasses(application, new GetAvailablePasses.GetPassesCallback() {
                            @Override
                            public void onLocalPasses(ArrayList<Pass> arrayList) {
                                /* Ignore */
                            }

                            @Override
                            public void onCloudPasses(Passes passes) {
                                // Emits the purchase Data, not the passes received.
                                emitter.onNext(response.getData());
                                emitter.onCompleted();
                            }

                            @Override
                            public void onError(BMErrors bmErrors) {
                                // Only a non-empty error list produces a signal; with a null or
                                // empty list, this callback sends nothing.
                                if (bmErrors.getErrors() != null
                                        && !bmErrors.getErrors().isEmpty()) {
                                    // Only the first server error becomes a TallatoException,
                                    // which then reaches getObservable's error hook and the
                                    // subscriber.
                                    emitter.onError(TallatoException.fromError(co.tallato.domain.model.common.BMError.fromError(bmErrors.getErrors().get(0))));
                                }
                            }
                        }, "usable", "10", "1");
                    }, Emitter.BackpressureMode.LATEST);
                });
    }



}
