package co.tallato.domain.model.common

/**
 * Outcome of a use case: Loading while it runs, then Success with its data or Failure with the
 * errors that stopped it. Not sealed: observers handle only the outcomes they show.
 */
abstract class Result<out T> {

    data class Loading<out T>(val data: T? = null) : Result<T>()

    data class Success<out T>(val data: T?) : Result<T>()

    data class Failure(val bmError: List<BMError>) : Result<Nothing>()
}
