/*
 * Runs a subclass's execute step and turns its Response into a Result: data becomes Success, a
 * non-null errorIfAny becomes a one-element Failure, and thrown errors are mapped through the
 * ErrorHandler given at construction.
 */
package co.tallato.domain.interactor

import co.tallato.domain.model.common.ErrorHandler
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.common.Result
import kotlin.coroutines.cancellation.CancellationException

abstract class UseCaseV2<Q, ResponseData>(
    handler: ErrorHandler,
) : BaseUseCase<Q, Result<ResponseData>>() {
    private val errorHandler: ErrorHandler = handler

    open suspend operator fun invoke(q: Q): Result<ResponseData> {
        return try {
            val response = execute(q)
            val error = response.errorIfAny
            if (error == null) {
                Result.Success(response.data)
            } else {
                Result.Failure(listOf(error))
            }
        } catch (cancellation: CancellationException) {
            // Caught before Throwable so coroutine cancellation keeps propagating instead of being
            // reported as a Failure.
            throw cancellation
        } catch (throwable: Throwable) {
            // Other throws from execute become a one-error Failure.
            Result.Failure(listOf(errorHandler.fromThrowable(throwable)))
        }
    }

    protected abstract suspend fun execute(input: Q): Response<ResponseData>
}
