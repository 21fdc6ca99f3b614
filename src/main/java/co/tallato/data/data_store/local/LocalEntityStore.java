package co.tallato.data.data_store.local;

/**
 * Marker of the stores that keep data on the device. Each domain's local store interface extends
 * it.
 */
public interface LocalEntityStore {
}
