package co.tallato.domain.interactor.payments

/**
 * Where to look for retailers (an address and radius) and the order to pay there.
 */
class GetRetailersWithAddressUseCaseValue(
    val address: String?,
    val radius: Double,
    val orderUuid: String?
)
