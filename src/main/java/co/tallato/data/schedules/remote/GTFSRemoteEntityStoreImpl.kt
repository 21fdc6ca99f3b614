package co.tallato.data.schedules.remote

import android.app.Application
import co.tallato.data.net.OvertureRestApi

/**
 * Implementation of [GTFSRemoteEntityStore].
 */
class GTFSRemoteEntityStoreImpl(
    application: Application,
    overtureRestApi: OvertureRestApi
) : GTFSRemoteEntityStore
