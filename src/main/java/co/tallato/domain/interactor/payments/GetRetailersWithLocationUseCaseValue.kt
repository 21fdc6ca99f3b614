package co.tallato.domain.interactor.payments

/**
 * Where to look for retailers (the user's position and radius) and the order to pay there.
 */
class GetRetailersWithLocationUseCaseValue(
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val orderUuid: String?
)
