package co.tallato.domain.model.common

/**
 * Turns what a call threw into the error a use case reports.
 */
interface ErrorHandler {
    fun fromThrowable(throwable: Throwable): BMError
}
