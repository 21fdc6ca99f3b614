package co.tallato.formly.adapter.viewholder

/**
 * A form part that can check its input. Until [enableValidation] is called, errors are not shown
 * while the user types.
 */
interface Validatable {
    fun enableValidation()

    fun isValid(): Boolean
}
