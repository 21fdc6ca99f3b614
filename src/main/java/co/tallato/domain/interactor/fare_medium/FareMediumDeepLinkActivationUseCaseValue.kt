package co.tallato.domain.interactor.fare_medium

import co.tallato.domain.interactor.UseCase

/**
 * Where the user is (as sent to the server) and the pass to activate.
 */
class FareMediumDeepLinkActivationUseCaseValue(
    val latitude: String,
    val longitude: String,
    val passUuid: String
) : UseCase.RequestValues
