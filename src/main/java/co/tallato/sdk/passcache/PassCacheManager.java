package co.tallato.sdk.passcache;

import co.tallato.sdk.Pass;
import co.tallato.sdk.Passes;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;

/**
 * The passes of the last load, kept in memory for the life of the process: the device (local)
 * passes and the cloud passes. The observables emit the cached value, or null when nothing is
 * cached, so that loaders can fall through to the next source.
 */
public class PassCacheManager {
    private static final PassCacheManager INSTANCE = new PassCacheManager();

    private ArrayList<Pass> localPasses;
    private Passes cloudPasses;

    private PassCacheManager() {
    }

    public static PassCacheManager get() {
        return INSTANCE;
    }

    public synchronized Passes cloudPasses() {
        return cloudPasses;
    }

    public Observable<Passes> cloudPassesObservable() {
        return Observable.defer(() -> Observable.just(cloudPasses()));
    }

    public Observable<ArrayList<Pass>> localPassesObservable() {
        return Observable.defer(() -> Observable.just(localPasses()));
    }

    private synchronized ArrayList<Pass> localPasses() {
        return localPasses;
    }

    public synchronized void cacheLocalPasses(ArrayList<Pass> passes) {
        localPasses = passes;
    }

    public synchronized void cacheCloudPasses(Passes passes) {
        cloudPasses = passes;
    }

    public synchronized void removeLocalPass(String uuid) {
        if (localPasses != null) {
            remove(localPasses, uuid);
        }
    }

    public synchronized void removeCloudPass(String uuid) {
        if (cloudPasses != null) {
            remove(cloudPasses.getPasses(), uuid);
            remove(cloudPasses.getLockedPasses(), uuid);
        }
    }

    private static void remove(ArrayList<Pass> passes, String uuid) {
        Iterator<Pass> iterator = passes.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUuid().equals(uuid)) {
                iterator.remove();
            }
        }
    }

    public synchronized void evictAll() {
        localPasses = null;
        cloudPasses = null;
    }
}
