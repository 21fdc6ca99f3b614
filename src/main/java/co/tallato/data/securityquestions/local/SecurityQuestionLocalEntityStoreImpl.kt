package co.tallato.data.securityquestions.local

/**
 * Implementation of [SecurityQuestionLocalEntityStore].
 */
class SecurityQuestionLocalEntityStoreImpl : SecurityQuestionLocalEntityStore
