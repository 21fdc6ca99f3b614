package co.tallato.domain.interactor.schedules

import java.util.Date

/**
 * The origin stop, destination stop and day of a schedule search.
 */
class GTFSRequestValues @JvmOverloads constructor(
    val originId: String?,
    val destinationId: String? = null,
    val date: Date? = null
)
