package co.tallato.domain.interactor.manage

/**
 * The fare medium and the page of its history to read.
 */
class TransactionRequestValues(val fareMediaId: String, val pageIndex: Int)
