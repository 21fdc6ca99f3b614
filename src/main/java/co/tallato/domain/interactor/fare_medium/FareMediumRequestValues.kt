package co.tallato.domain.interactor.fare_medium

import co.tallato.domain.interactor.UseCase

/**
 * Which fare medium to read, and how: localOnly reads the copy kept on the device instead of
 * asking the server; includeInactive also lists the user's inactive fare media.
 */
class FareMediumRequestValues @JvmOverloads constructor(
    val fareMediumUuid: String,
    val localOnly: Boolean = false,
    val includeInactive: Boolean = false
) : UseCase.RequestValues
