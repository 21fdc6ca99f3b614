/*
 * A no-argument callback whose invoke does nothing.
 */
package co.tallato.autoload

internal object SetupCallbackOne : Function0<Unit> {
    override fun invoke() {}
}
