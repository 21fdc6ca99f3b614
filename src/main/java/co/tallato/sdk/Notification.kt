package co.tallato.sdk

import java.util.Calendar

/**
 * A notification row of the SDK notification cache.
 */
data class Notification(
    val id: String?,
    val body: String?,
    val title: String?,
    val endDate: Calendar?,
    val userUuid: String?,
    val timeCreated: Calendar?,
    val teaser: String?,
    val link: String?,
    val timeModified: Calendar?,
    val clientId: String?,
    val type: String?,
    val startDate: Calendar?,
    val read: Boolean,
    val showInTiles: Boolean
)
