package co.tallato.data.credit_pass.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the credit pass repository; credited passes reach the device through the SDK's pass cache.
 */
interface CreditPassLocalEntityStore : LocalEntityStore
