package co.tallato.domain.interactor.manage

/**
 * A new virtual card: its fare category and its nickname.
 */
class VirtualCardUseCaseValue(fareCategoryId: String?, nickname: String) {
    val virtualCard: Map<String, String?> = mapOf(
        "fare_category_id" to fareCategoryId,
        "nickname" to nickname
    )
}
