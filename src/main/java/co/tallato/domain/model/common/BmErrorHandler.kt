package co.tallato.domain.model.common

/**
 * The app's error handler: maps throwables the way [BMError.fromThrowable] does.
 */
class BmErrorHandler : ErrorHandler {
    override fun fromThrowable(throwable: Throwable): BMError = BMError.fromThrowable(throwable)
}
