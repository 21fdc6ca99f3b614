package co.tallato.data.data_store.remote;

/**
 * Marker of the stores that reach the server. Each domain's remote store interface extends it.
 */
public interface RemoteEntityStore {
}
