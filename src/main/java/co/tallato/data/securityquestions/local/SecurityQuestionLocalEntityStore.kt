package co.tallato.data.securityquestions.local

import co.tallato.data.data_store.local.LocalEntityStore

/**
 * Local side of the security question repository; questions and answers stay on the server.
 */
interface SecurityQuestionLocalEntityStore : LocalEntityStore
