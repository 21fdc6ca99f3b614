/*
 * Pairs a numeric radius key with the display label that toString returns.
 */
package co.tallato.incomm

data class IncommLocationRadius(val key: Double, private val value: String) {
    override fun toString(): String {
        return value
    }
}
