package co.tallato.domain.repository

import co.tallato.domain.interactor.UseCase

/**
 * Base of every repository. A use case registers itself while its request runs and unregisters
 * when it is unsubscribed.
 */
interface Repository {
    fun register(useCase: UseCase<*, *, *>)

    fun unregister(useCase: UseCase<*, *, *>)
}
