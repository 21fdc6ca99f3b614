package co.tallato.domain.interactor.manage

/**
 * A card the user already holds, to link to the account.
 */
class LinkExistingCardUseCaseValue(cardNumber: String, cardNickName: String, securityCode: String) {
    val linkExistingCard: Map<String, String> = mapOf(
        "card_number" to cardNumber,
        "nickname" to cardNickName,
        "security_code" to securityCode
    )
}
