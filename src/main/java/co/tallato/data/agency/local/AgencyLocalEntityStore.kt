package co.tallato.data.agency.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the agency repository; the agency list is always read from the server (the chosen agency is kept by the app's SharedPrefHelper).
 */
interface AgencyLocalEntityStore : LocalEntityStore
