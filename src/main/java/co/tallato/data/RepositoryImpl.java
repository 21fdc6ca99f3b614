package co.tallato.data;

import co.tallato.data.data_store.local.LocalEntityStore;
import co.tallato.data.data_store.remote.RemoteEntityStore;
import co.tallato.data.net.manager.NetworkManager;
import co.tallato.domain.interactor.UseCase;
import co.tallato.domain.repository.Repository;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the repository implementations: a network manager telling whether the device is online,
 * a remote store (the REST calls) and a local store (what the device keeps). Subclasses pick the
 * store for each call.
 *
 * The stores are reachable both as the fields remoteStore / localStore and through
 * getRemoteEntityStore() / getLocalEntityStore().
 */
@SuppressWarnings("WeakerAccess")
public abstract class RepositoryImpl<R extends RemoteEntityStore, L extends LocalEntityStore> implements Repository {

    protected final NetworkManager networkManager;

    protected final R remoteStore;

    protected final L localStore;

    /**
     * Use cases whose observables are subscribed at the moment; UseCase registers itself on
     * subscribe and unregisters on unsubscribe.
     */
    private final Set<UseCase<?, ?, ?>> activeUseCases = Collections.synchronizedSet(new LinkedHashSet<>());

    public RepositoryImpl(NetworkManager networkManager, R remoteStore, L localStore) {
        this.networkManager = networkManager;
        this.remoteStore = remoteStore;
        this.localStore = localStore;
    }

    public R getRemoteEntityStore() {
        return remoteStore;
    }

    public L getLocalEntityStore() {
        return localStore;
    }

    @Override
    public void register(UseCase<?, ?, ?> useCase) {
        activeUseCases.add(useCase);
    }

    @Override
    public void unregister(UseCase<?, ?, ?> useCase) {
        activeUseCases.remove(useCase);
    }
}
