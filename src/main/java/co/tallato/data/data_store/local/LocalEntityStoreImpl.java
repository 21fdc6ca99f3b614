package co.tallato.data.data_store.local;

import android.content.Context;

/**
 * Base of the local stores that keep their data in a file of the application (a database): they
 * hold the application context and can wipe what they keep.
 */
public abstract class LocalEntityStoreImpl implements LocalEntityStore {

    protected final Context context;

    public LocalEntityStoreImpl(Context context) {
        this.context = context;
    }

    /**
     * Removes everything this store keeps.
     */
    public abstract void deleteAll();
}
