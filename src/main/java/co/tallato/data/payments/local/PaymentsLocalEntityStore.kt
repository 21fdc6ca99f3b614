package co.tallato.data.payments.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the payments repository; payment data is never kept on the device.
 */
interface PaymentsLocalEntityStore : LocalEntityStore
