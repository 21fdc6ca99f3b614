package co.tallato.data.schedules.remote

import co.tallato.data.data_store.remote.RemoteEntityStore

/**
 * Remote side of the schedules repository. The feed is downloaded from the URL the configuration
 * names (GtfsUpdater_new) into the local store, which answers every query.
 */
interface GTFSRemoteEntityStore : RemoteEntityStore
