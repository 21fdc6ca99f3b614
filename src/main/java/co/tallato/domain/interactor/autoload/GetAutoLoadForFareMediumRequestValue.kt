package co.tallato.domain.interactor.autoload

/**
 * The fare medium whose autoload is read or removed.
 */
class GetAutoLoadForFareMediumRequestValue(val fareMediaId: String)
