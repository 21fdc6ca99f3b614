package co.tallato.sdk.schedules

import com.google.gson.annotations.SerializedName

/**
 * The schedules asset schedules_<lang>.json: the GTFS feed address and the schedule list.
 */
data class Schedules(
    @SerializedName("gtfs_url")
    val gtfs_url: String? = null,
    @SerializedName("schedule_items")
    val schedule_items: List<ScheduleItem>? = ArrayList()
)
