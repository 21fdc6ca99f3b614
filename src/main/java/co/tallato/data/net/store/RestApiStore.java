/*
 * Base class for network stores. It gives subclasses one shared transformer that moves requests
 * off the main thread and checks every BMResponse before downstream code sees it.
 */
package co.tallato.data.net.store;

import android.app.Application;

import co.tallato.data.util.Utils;
import co.tallato.domain.error.TallatoException;
import co.tallato.domain.model.common.BMError;
import co.tallato.domain.model.common.BMResponse;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class RestApiStore {

    private Application application;

    RestApiStore(Application application) {
        this.application = application;
    }

    /**
     * Upstream subscribes on the IO pool, errors are logged and each response is validated on the
     * main thread, and downstream runs on the computation pool. Because doOnError comes before
     * map, only request failures are logged here, and a rejection thrown by the validator skips
     * this log.
     */
    final protected Observable.Transformer<BMResponse, BMResponse> transformer =
            observable -> observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> Timber.e("Transformer: " + throwable.getMessage()))
                    .map(ResponseValidator.INSTANCE)
                    .observeOn(Schedulers.computation());

    /**
     * Rejects responses whose server time is off from the device time or that carry errors.
     */
    static BMResponse validateResponse(BMResponse bmResponse) {
        if(!Utils.isServerTimeWithin5MinuteRange(bmResponse.getServerTime())){
            // Exceptions.propagate rethrows a runtime exception unchanged and wraps a checked one
            // in RuntimeException, so map can throw it and RxJava delivers it as onError.
            throw Exceptions.propagate(TallatoException.fromStatusCode(122));
        }
        List<BMError> bmErrors = bmResponse.getErrors();
        if (bmErrors != null && !bmErrors.isEmpty()) {
            // Only the first error in the list becomes the exception. A null or empty list passes.
            throw Exceptions.propagate(TallatoException.fromError(bmErrors.get(0)));
        }
        return bmResponse;
    }
}
