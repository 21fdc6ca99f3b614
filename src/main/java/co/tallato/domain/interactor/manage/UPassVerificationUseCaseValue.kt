package co.tallato.domain.interactor.manage

/**
 * The institution, the fare medium to register and the registration code (may be empty).
 */
class UPassVerificationUseCaseValue(
    val institutionId: String,
    val fareMediumUuid: String,
    val registrationCode: String
)
