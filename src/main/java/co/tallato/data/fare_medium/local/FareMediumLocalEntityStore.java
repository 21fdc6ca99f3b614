/*
 * Declares the local cache store for fare mediums: it takes on every operation of
 * FareMediumRemoteEntityStore and LocalEntityStore and adds two save methods that return rx
 * Observables.
 */
package co.tallato.data.fare_medium.local;

import co.tallato.data.data_store.local.LocalEntityStore;
import co.tallato.data.fare_medium.remote.FareMediumRemoteEntityStore;
import co.tallato.domain.model.fare_medium.FareMedium;
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents;

import java.util.List;

import rx.Observable;

/**
 * Local entity store for fare mediums
 */

public interface FareMediumLocalEntityStore extends FareMediumRemoteEntityStore, LocalEntityStore {
    /**
     * Takes the whole list and returns an Observable typed with that same list type.
     */
    Observable<List<FareMedium>> saveFareMediums(List<FareMedium> mediums);
    /**
     * The contents are passed without their owner, so the fare medium uuid is given separately.
     */
    Observable<FareMediumContents> saveFareMediumContents(String fareMediumUuid, FareMediumContents fareMediumContents);
}
