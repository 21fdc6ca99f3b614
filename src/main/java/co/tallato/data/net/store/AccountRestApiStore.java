/*
 * Adds the accounts-server clients, both Rx and coroutine, to the platform clients and error
 * transformer inherited from OvertureRestApiStore. A subclass can reach both servers through
 * protected final fields fixed at construction.
 */
package co.tallato.data.net.store;

import android.app.Application;

import co.tallato.data.net.AccountRestApi;
import co.tallato.data.net.CoroutineAccountApi;
import co.tallato.data.net.CoroutineOvertureApi;
import co.tallato.data.net.OvertureRestApi;

/**
 * Base of the remote stores that talk to the accounts server as well as to the platform server.
 */
public abstract class AccountRestApiStore extends OvertureRestApiStore {

    protected final AccountRestApi accountRestApi;

    protected final CoroutineAccountApi coroutineAccountApi;

    public AccountRestApiStore(Application application,
                               AccountRestApi accountRestApi,
                               OvertureRestApi overtureRestApi,
                               CoroutineAccountApi coroutineAccountApi,
                               CoroutineOvertureApi coroutineOvertureApi) {
        // The application and platform clients go up first, since the superclass sets up the
        // inherited transformer and platform fields before these two are assigned.
        super(application, overtureRestApi, coroutineOvertureApi);
        this.accountRestApi = accountRestApi;
        this.coroutineAccountApi = coroutineAccountApi;
    }
}
