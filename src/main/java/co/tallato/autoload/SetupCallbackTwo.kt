/*
 * A no-argument callback whose invoke does nothing.
 */
package co.tallato.autoload

internal object SetupCallbackTwo : Function0<Unit> {
    override fun invoke() {}
}
