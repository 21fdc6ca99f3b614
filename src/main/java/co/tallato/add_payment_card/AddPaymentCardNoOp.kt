/*
 * A callback that does nothing, usable wherever a () -> Unit is required.
 */
package co.tallato.add_payment_card

internal object AddPaymentCardNoOp : () -> Unit {
    override fun invoke() { }
}
