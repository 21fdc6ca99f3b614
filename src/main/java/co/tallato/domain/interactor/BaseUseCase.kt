package co.tallato.domain.interactor

/**
 * Common base of the coroutine use cases: a use case takes a Q and yields an R. The call itself
 * (invoke) is declared by each kind of use case.
 */
abstract class BaseUseCase<Q, R>
