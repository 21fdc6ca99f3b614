/*
 * Lists trips between an origin stop and a destination stop, using stopTimes or, when stopTimes is
 * null, schedules. The constructor sorts whichever list is in use by departure time of day. Each
 * bind converts the row's departure and arrival times from the agency's time zone into the
 * origin's and destination's zones. It then fills the row's four text views in a fixed order, each
 * one according to the key of the scheduleItems entry at the same index: trip name, formatted
 * departure, formatted arrival or trip length.
 */
package co.tallato.schedules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.tallato.gtfs.Agency
import co.tallato.gtfs.DataObjects.Schedule
import co.tallato.gtfs.Stop
import co.tallato.gtfs.StopTime
import co.tallato.nywaterway.R
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.schedules.ScheduleItem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Only one of stopTimes and schedules is read. When stopTimes is null, schedules must not be null,
 * because the sort and getItemCount rely on it.
 */
class ScheduleItemsRecyclerview(private val stopTimes: MutableList<StopTime>?,
                                private val schedules: MutableList<Schedule>?,
                                private val scheduleItems: List<ScheduleItem>?,
                                private val originStop: Stop?,
                                private val destinationStop: Stop?,
                                private val agencies : List<Agency>?) : RecyclerView.Adapter<ScheduleItemsRecyclerview.ViewHolder>() {

    init {

        stopTimes?.let {

            Collections.sort(it, StopTimeComparator())
        } ?: Collections.sort(schedules, ScheduleComparator())

        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Turns a 24-hour "HH:mm:ss" string into 12-hour time, so "14:05:00" becomes "2:05 PM" in an
     * English locale. Both formats use the default zone, so the time is not shifted. An input that
     * cannot be parsed shows the current time, because newDate starts as now.
     */
    private fun dateFormatter(sourceTime : String) : String {

        val serverFormat  = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val clientFormat  = SimpleDateFormat("h:mm a", Locale.getDefault())

        var newDate  = Date()

        try {

            newDate = serverFormat.parse(sourceTime)
        } catch (e: ParseException) {

            e.printStackTrace()
        }

        return clientFormat.format(newDate)
    }

    /**
     * Sorts stop times in ascending order of departure, so comparing "08:00:00" with "09:30:00"
     * gives -1. Parsing is lenient, so "25:10:00" lands a day later and sorts after every time
     * below "24:00:00".
     */
    private inner class StopTimeComparator : Comparator<StopTime> {

        override fun compare(lhs: StopTime, rhs: StopTime): Int {

            val times = parseTime(lhs.departureTime, rhs.departureTime)

            return when {

                times.second > times.first -> -1
                times.first == times.second -> 0
                else -> 1
            }
        }
    }

    /**
     * Uses the same ascending order as StopTimeComparator, applied to tripDepartureTime.
     */
    private inner class ScheduleComparator : Comparator<Schedule> {

        override fun compare(lhs: Schedule, rhs: Schedule): Int {

            val times = parseTime(lhs.tripDepartureTime, rhs.tripDepartureTime)

            return when {

                times.second > times.first -> -1
                times.first == times.second -> 0
                else -> 1
            }
        }
    }

    /**
     * Scans the list in order and returns the first agency whose id matches; returns null when
     * agencies is null or no id matches.
     */
    private fun getAgency(agencyId: String?) : Agency? {

        agencies?.forEach {

            if (it.agency_id == agencyId) {

                return it
            }
        }

        return null
    }

    /**
     * Takes the time from the Schedule when one is given, otherwise from the StopTime, which must
     * then be non-null. If the agency is known, the time is read in the agency's zone and written
     * in the origin's zone for departures or the destination's zone for arrivals. If that stop has
     * no zone, the agency's zone is used again. For example, "08:00:00" from a New York agency
     * becomes "07:00:00" for a Chicago origin. With no agency, or on a parse error, the raw string
     * is returned.
     */
    private fun getStopTimeZoneTime(sourceTime: Schedule?, stopAgency: StopTime?, stopDeparture: Boolean) : String {

        val agencyId = sourceTime?.agencyId ?: stopAgency?.agencyId
        val agency = getAgency(agencyId)

        val tripTime: String = if (stopDeparture) {
            if (sourceTime != null) sourceTime.tripDepartureTime else stopAgency!!.departureTime
        } else {
            if (sourceTime != null) sourceTime.tripArrivalTime else stopAgency!!.arrivalTime
        }

        agency?.let {

            val simpleDateFormatSource = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
            simpleDateFormatSource.timeZone = TimeZone.getTimeZone(it.agency_timezone)

            val simpleDateFormatDestination = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

            try {

                val tz = if (stopDeparture) originStop?.stopTimezone else destinationStop?.stopTimezone

                tz?.let { timezoneText ->

                    simpleDateFormatDestination.timeZone = TimeZone.getTimeZone(timezoneText)
                } ?: run {

                    simpleDateFormatDestination.timeZone = simpleDateFormatSource.timeZone
                }

                return simpleDateFormatDestination.format(simpleDateFormatSource.parse(tripTime))
            } catch (e: ParseException) {

                e.printStackTrace()
            }
        }

        return tripTime
    }

    /**
     * Elapsed time from departure to arrival. Arrival is read in the destination's zone and
     * departure in the origin's, each falling back to that stop's agency zone. A zone applies only
     * if that stop's agency is found. Returns "" on a parse error.
     */
    private fun getTripTime(arrivesTime: String, departsTime: String): String {

        try {

            val arrivalFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
            getAgency(destinationStop?.agenctId)?.let {

                val tz = destinationStop?.stopTimezone ?: it.agency_timezone
                arrivalFormat.timeZone = TimeZone.getTimeZone(tz)
            }

            val departureFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
            getAgency(originStop?.agenctId)?.let {

                val tz = originStop?.stopTimezone ?: it.agency_timezone
                departureFormat.timeZone = TimeZone.getTimeZone(tz)
            }

            // Both parsed times fall on the epoch date, so only the time of day and the zone
            // offsets on that date affect the difference.
            val dateOne = Calendar.getInstance()
            val dateTwo = Calendar.getInstance()

            dateOne.time = arrivalFormat.parse(arrivesTime)
            dateTwo.time = departureFormat.parse(departsTime)

            val time = getTimeDifferenceInMillis(dateOne.timeInMillis, dateTwo.timeInMillis)
            return (TallatoSDK.SDKUtility.getElapsedTime(time, false))
        } catch (e: ParseException) {

            e.printStackTrace()
        }

        return ""
    }

    /**
     * Parses both strings as "HH:mm:ss" in the default zone and returns their millisecond values
     * as a pair. A parse error stops at that string, so it and any string after it keep the
     * current instant.
     */
    private fun parseTime(lhsTime: String, rhsTime: String?): Pair<Long, Long> {

        val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        var dateLhs = Date()
        var dateRhs = Date()

        try {

            dateLhs = format.parse(lhsTime)
            dateRhs = format.parse(rhsTime)
        } catch (e: ParseException) {

            e.printStackTrace()
        }

        return Pair(dateLhs.time, dateRhs.time)
    }

    /**
     * These are the same list objects the caller passed in, so the caller sees them emptied as
     * well.
     */
    fun clear() {
        stopTimes?.clear()
        schedules?.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stopTimes?.size ?: schedules!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView

        // In stopTimes mode the Schedule argument is null, so the StopTime is read; otherwise the
        // StopTime is null and the Schedule is read.
        val departureTime = getStopTimeZoneTime(if (stopTimes == null) schedules?.get(position) else null, stopTimes?.get(position), true)
        val arrivalTime = getStopTimeZoneTime(if (stopTimes == null) schedules?.get(position) else null, stopTimes?.get(position), false)
        val trainId = stopTimes?.get(position)?.tripId ?: schedules?.get(position)?.tripId

        val views = listOf(itemView.findViewById<TextView>(co.tallato.R.id.textViewTrain),
                itemView.findViewById<TextView>(co.tallato.R.id.textViewDeparts),
                itemView.findViewById<TextView>(co.tallato.R.id.textViewArrivals),
                itemView.findViewById<TextView>(co.tallato.R.id.textViewTrips))

        for (index in views.indices) {

            // Views with a schedule item at the same index get the value for its key; views beyond the schedule items are hidden.
            if(scheduleItems != null && scheduleItems.size-1 >= index) {

                // Keys are compared without regard to case. An entry with any other key leaves its
                // view unchanged.
                if (scheduleItems[index].key.equals("\$trip_short_name", true)) {

                    views[index]?.text = trainId
                } else if (scheduleItems[index].key.equals("\$trip_departure_time", true)) {

                    views[index]?.text = dateFormatter(departureTime)
                } else if (scheduleItems[index].key.equals("\$trip_arrival_time", true)) {

                    views[index]?.text = dateFormatter(arrivalTime)
                } else if (scheduleItems[index].key.equals("\$trip_time", true)) {

                    views[index]?.text = getTripTime(arrivalTime, departureTime)
                }
            } else {

                views[index]?.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.schedules_adapter_row, parent, false)
        return ViewHolder(view)
    }

    /**
     * Any negative gap is treated as an overnight trip and one day is added. Arriving at 00:30:00
     * after leaving at 23:45:00 gives 1,800,000 - 85,500,000 + 86,400,000 = 2,700,000 ms, which is
     * 45 minutes.
     */
    private fun getTimeDifferenceInMillis(arrivesMillis: Long, departsMillis: Long): Long {

        val duration = arrivesMillis - departsMillis

        return if (duration <= -1L) (arrivesMillis + 1000 * 3600 * 24) - departsMillis else duration
    }
}
