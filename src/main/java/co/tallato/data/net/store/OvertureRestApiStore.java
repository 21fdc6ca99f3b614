package co.tallato.data.net.store;

import android.app.Application;

import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;
import co.tallato.domain.model.common.BMResponse;

import rx.Observable;

/**
 * Base of the remote stores that talk to the platform (Overture) server, through its Rx API and its
 * coroutine API.
 */
public abstract class OvertureRestApiStore extends RestApiStore {

    protected final OvertureRestApi overtureRestApi;

    protected final CoroutineOvertureApi coroutineOvertureApi;

    /**
     * Runs the request on the IO scheduler and rejects a response whose server time is off by more
     * than five minutes or that carries errors (see {@link RestApiStore#transformer}).
     */
    protected final Observable.Transformer<BMResponse, BMResponse> errorHandlingTransformer = transformer;

    public OvertureRestApiStore(Application application,
                                OvertureRestApi overtureRestApi,
                                CoroutineOvertureApi coroutineOvertureApi) {
        super(application);
        this.overtureRestApi = overtureRestApi;
        this.coroutineOvertureApi = coroutineOvertureApi;
    }
}
