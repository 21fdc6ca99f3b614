package co.tallato.domain.interactor.authentication

import co.tallato.domain.interactor.UseCase

/**
 * The values of the voucher code form, by field key.
 */
class SubmitVoucherCodeRequestValues(val formlyModel: Map<String, String>) : UseCase.RequestValues
