package co.tallato.domain.interactor.init_fare_capping

/**
 * The fare medium whose fare caps are read.
 */
class InitFareCappingRequestValues(val fareMediumId: String)
