/*
 * Runs a timetable screen where the user picks an origin stop, a destination stop and a date, then
 * sees the matching stop times in a list and can go on to buy tickets. onViewCreated builds the
 * view model, wires the spinner, date, swap and buy listeners, sets today's date and subscribes to
 * the view model's LiveData; onResume then requests the origin list and the schedule header items.
 * Each LiveData emission is routed into a display or setter method, and spinner selections feed
 * back into view model requests, so origin selection leads to destinations, and destination
 * selection leads to stop times. The shared state is stopOrigin, stopDestination, selectedDate,
 * stopHolder and scrollToCurrentTime. SDKUtility's origin and destination strings carry the chosen
 * stop identifiers across a pause: onPause writes them, and the display methods read them once to
 * restore the selection and then clear them.
 */
package co.tallato.schedules

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.tallato.CustomerMobileApp
import co.tallato.R
import co.tallato.base.BaseMvvmFragment
import co.tallato.buy_tickets.BuyTicketsActivity
import co.tallato.formly.adapterdelegates.DatePickerFragment
import co.tallato.gtfs.Agency
import co.tallato.gtfs.DataObjects.Schedule
import co.tallato.gtfs.Stop
import co.tallato.sdk.TallatoSDK.SDKUtility
import co.tallato.sdk.schedules.ScheduleItem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Fragment whose spinners, buttons and list are all looked up from its own view on each use, so
 * every UI call quietly does nothing when the view is absent.
 */
class SchedulesActivityFragment() : BaseMvvmFragment() {

    companion object {}

    lateinit var viewModel: SchedulesViewModel
    private lateinit var scheduleItemsRecyclerview: ScheduleItemsRecyclerview
    /**
     * Set when the selected date is today and consumed by the next displayStopTimes, which scrolls
     * to the next departure once and then resets it.
     */
    private var scrollToCurrentTime = false
    private lateinit var selectedDate: Date
    private lateinit var stopOrigin: Stop
    private lateinit var stopDestination: Stop
    private lateinit var selectedDestination: Stop
    /**
     * Holds the previous origin after a swap; while it has an identifier, displayDestinationStops
     * selects that stop instead of any pending or default destination.
     */
    private var stopHolder: Stop? = null
    private lateinit var originAdapter: OriginDestinationSpinnerAdapter
    private lateinit var destinationAdapter: OriginDestinationSpinnerAdapter
    /**
     * Schedule header items from the view model; passed to each new list adapter and used to label
     * the header columns.
     */
    private var scheduleItems: List<ScheduleItem>? = ArrayList()
    private var originStops: List<Stop> = ArrayList()
    private var destinationStops: List<Stop> = ArrayList()
    private var agencies: List<Agency> = ArrayList()

    /**
     * Rebuilds the destination adapter for each new list. The selection is chosen in priority
     * order: the stop remembered by a swap, then a pending destination saved by onPause (cleared
     * once used), and otherwise the position equal to the adapter's count.
     */
    private fun displayDestinationStops(venues: List<Stop>, context: Context) {
        this.destinationStops = venues
        destinationAdapter = OriginDestinationSpinnerAdapter(context as Activity, false, destinationStops)
        view?.findViewById<Spinner>(R.id.spinnerDestination)?.adapter = destinationAdapter

        if (stopHolder?.identifier == null) {
            if (!SDKUtility.getdestination().equals("")) {
                val destPosition: Int = getPosition(destinationStops, SDKUtility.getdestination())
                SDKUtility.setDestination("")
                view?.findViewById<Spinner>(R.id.spinnerDestination)?.setSelection(destPosition)
            } else {
                // Same fallback position that the destination spinner's onNothingSelected handler
                // returns to.
                view?.findViewById<Spinner>(R.id.spinnerDestination)?.setSelection(destinationAdapter.getCount())
            }
        } else {
            val destPosition: Int = getPosition(destinationStops, stopHolder?.identifier!!)
            view?.findViewById<Spinner>(R.id.spinnerDestination)?.setSelection(destPosition)
        }
    }

    /**
     * Rebuilds the origin adapter and restores a pending origin saved by onPause, clearing it so
     * that it is applied only once.
     */
    private fun displayOriginStops(venues: List<Stop>, context: Context) {
        originStops = venues
        originAdapter = OriginDestinationSpinnerAdapter(context as Activity, true, venues)
        view?.findViewById<Spinner>(R.id.spinnerOrigin)?.adapter = originAdapter

        if (!SDKUtility.getorigin().equals("")) {
            val position = getPosition(venues, SDKUtility.getorigin())
            SDKUtility.setorigin("")
            view?.findViewById<Spinner>(R.id.spinnerOrigin)?.setSelection(position)
        } else {
            // With no origin to restore, the destination spinner gets a single empty-string item
            // and is disabled until an origin with an identifier is chosen. The pending
            // destination is also cleared so a stale one is not applied later.
            view?.findViewById<Spinner>(R.id.spinnerOrigin)?.setSelection(originAdapter.getCount())

            val list: MutableList<String> = ArrayList()
            list.add("")
            val emptyArrayAdapter = context?.let {
                ArrayAdapter<String>(
                    it,
                    co.tallato.nywaterway.R.layout.spinner_tv, list
                )
            }
            emptyArrayAdapter?.setDropDownViewResource(co.tallato.nywaterway.R.layout.spinner_tv)
            view?.findViewById<Spinner>(R.id.spinnerDestination)?.adapter = emptyArrayAdapter
            view?.findViewById<Spinner>(R.id.spinnerDestination)?.isEnabled = false
            SDKUtility.setDestination("")
        }
    }

    /**
     * Builds a new adapter for every stop-times emission. It reads stopOrigin and stopDestination,
     * so both must already be set; both getStopTimes call sites check that before requesting.
     */
    private fun displayStopTimes(stopTimes: List<Schedule>?) {
        scheduleItemsRecyclerview = ScheduleItemsRecyclerview(
            null,
            stopTimes?.toMutableList(),
            scheduleItems,
            stopOrigin,
            stopDestination,
            agencies
        )

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = scheduleItemsRecyclerview

        if (scrollToCurrentTime) {
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.scrollToPosition(
                getPositionOfCurrentTimeSchedule(stopTimes)
            )
        }
        // Cleared unconditionally so that later reloads, such as picking another date, scroll only
        // if something sets the flag again.
        scrollToCurrentTime = false

        // A null or empty result swaps the list for the no-data message.
        if (stopTimes != null && stopTimes.size > 0) {
            view?.findViewById<ViewGroup>(R.id.recyclerView)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tvNoDataAvailable)?.visibility = View.GONE
        } else {
            view?.findViewById<ViewGroup>(R.id.recyclerView)?.visibility = View.GONE

            view?.findViewById<TextView>(R.id.tvNoDataAvailable)?.visibility = View.VISIBLE
        }

    }

    /**
     * Linear search that returns the index of the first stop whose identifier equals the given
     * one. Stops with a null identifier are skipped, and the result is -1 when nothing matches or
     * the list is null. For example, identifiers [A, B, C] with "B" give 1.
     */
    private fun getPosition(stops: List<Stop>?, identifier: String): Int {
        stops?.let {
            for (iStop in 0..it.size - 1) {
                stops.get(iStop).identifier?.let {
                    if (stops.get(iStop).identifier.equals(identifier)) {
                        return iStop
                    }
                }
            }
        }

        return -1
    }

    /**
     * Returns the index of the first schedule, in list order, whose departure falls later in the
     * day than now; it is the next departure only if the list is sorted by time. Both times are
     * reduced to seconds since midnight. At 14:30:00 (52200), departures 14:00:00 (50400) and
     * 15:10:00 (54600) give index 1. The result is 0 when the list is null, nothing is later, or
     * no time parses.
     */
    private fun getPositionOfCurrentTimeSchedule(schedules: List<Schedule>?): Int {
        schedules?.let {
            for (schedule: Schedule in schedules) {
                // Departure times are compared on a 24-hour clock
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                var dateObj: Date? = null
                try {
                    // A departure that fails to parse is logged and skipped, so it never becomes
                    // the scroll target.
                    dateObj = sdf.parse(schedule.tripDepartureTime)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                dateObj?.let {
                    val currentTime = Calendar.getInstance()
                    currentTime.time = Date()
                    val scheduleTime = Calendar.getInstance()
                    scheduleTime.time = dateObj

                    var calChecker = (currentTime.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (currentTime.get(
                        Calendar.MINUTE
                    ) * 60).toLong() + (currentTime.get(
                        Calendar.SECOND
                    ).toLong())

                    var calScheduleChecker =
                        (scheduleTime.get(Calendar.HOUR_OF_DAY) * 60 * 60) + (scheduleTime.get(
                            Calendar.MINUTE
                        ) * 60).toLong() + scheduleTime.get(Calendar.SECOND).toLong()

                    // Strictly greater, so a departure at exactly the current second is treated as
                    // already gone.
                    if (calScheduleChecker > calChecker) {
                        return schedules.indexOf(schedule)
                    }
                }
            }
        }

        return 0
    }

    /**
     * Formats the date label as the full weekday name, the abbreviated month followed by a period,
     * the two-digit day and the four-digit year, in the default locale.
     */
    private fun makePrettyDate(dateSelected: Date): String {
        return SimpleDateFormat("EEEE, MMM. dd, yyyy", Locale.getDefault()).format(dateSelected)
    }

    /**
     * Registers all five observers with the fragment as lifecycle owner. Each emission goes
     * straight to the matching display or setter method.
     */
    private fun observeLiveData(context: Context) {
        viewModel.originListLiveData.observe(this, Observer {
            displayOriginStops(it, context)
        })
        viewModel.stopListLiveData.observe(this, Observer {
            displayStopTimes(it)
        })
        viewModel.agenciesLiveData.observe(this, Observer {
            setAgencies(it)
        })
        viewModel.destinationsLiveData.observe(this, Observer {
            displayDestinationStops(it, context)
        })
        viewModel.scheduleLiveData.observe(this, Observer {
            setSchedulesItem(it)
        })

    }

    /**
     * The buy button starts disabled and is enabled only after a destination triggers a stop-times
     * request. The click still checks that both stops and the date are set, and passes the stop
     * identifiers plus a display name built as "origin / destination".
     */
    private fun onBuyClick() {
        view?.findViewById<Button>(R.id.buttonBuy)?.setOnClickListener {
            if (this::stopOrigin.isInitialized && this::stopDestination.isInitialized && this::selectedDate.isInitialized) {
                activity?.startActivity(Intent(activity, BuyTicketsActivity::class.java).apply {
                    putExtra("gtfs_origin_stop_id", stopOrigin.identifier)
                    putExtra("gtfs_destination_stop_id", stopDestination.identifier)
                    putExtra(
                        "categoryName",
                        "${stopOrigin.stopName} / ${stopDestination.stopName}"
                    )
                    putExtra("from_native_schedule", true)
                })
            }
        }
    }

    /**
     * The picked date goes through setDate, which also reloads the stop times when both stops are
     * known.
     */
    private fun onDatePickerButtonClickListener() {
        (view?.findViewById<View>(R.id.buttonSchedulesDate) as Button).setOnClickListener {
            val datePickerDialog = DatePickerFragment()
            datePickerDialog.setListener(object : DatePickerFragment.OnSetDateListener {
                override fun onSetDate(scheduleDate: Date) {
                    scheduleDate?.let {
                        setDate(it)
                    }
                }
            })
            fragmentManager?.let { datePickerDialog.show(it, "datePicker") }
        }
    }

    /**
     * Swaps only when a destination with a non-blank identifier and a date are set. The current
     * origin is kept in stopHolder and the old destination is selected as the new origin. That
     * origin selection requests destinations, and displayDestinationStops then selects stopHolder,
     * completing the swap.
     */
    private fun onSwapImageClick() {
        view?.findViewById<ImageView>(R.id.imageViewSwap)?.setOnClickListener {
            if (this::stopOrigin.isInitialized && this::stopDestination.isInitialized) {
                if (stopDestination.identifier != null && !stopDestination.identifier
                        .isBlank() && this::selectedDate.isInitialized
                ) {
                    stopHolder = stopOrigin
                    val originPosition = getPosition(originStops, stopDestination.identifier)
                    // The origin adapter is recreated over the same origin list before the new
                    // position is selected.
                    originAdapter = OriginDestinationSpinnerAdapter(
                        context as Activity,
                        true,
                        originStops
                    )
                    view?.findViewById<Spinner>(R.id.spinnerOrigin)?.adapter = originAdapter
                    view?.findViewById<Spinner>(R.id.spinnerOrigin)?.setSelection(originPosition)

                }
            }
        }
    }

    private fun setAgencies(agencies: List<Agency>) {
        this.agencies = agencies
    }

    /**
     * When disabled, the button is tinted with the theme's accent background colour at alpha 26 of
     * 255, about ten percent; when enabled, it uses the theme's accent colour.
     */
    private fun setBuyButtonEnabled(isEnabled: Boolean) {
        if (!isEnabled) {
            val greyColor =
                ColorUtils.setAlphaComponent(confHelper.accentThemeBacgroundColor, 26)
            view?.findViewById<Button>(R.id.buttonBuy)?.backgroundTintList =
                ColorStateList.valueOf(greyColor)
        } else {
            view?.findViewById<Button>(R.id.buttonBuy)?.backgroundTintList =
                ColorStateList.valueOf(confHelper.backgroundThemeAccentColor)
        }
        view?.findViewById<Button>(R.id.buttonBuy)?.isEnabled = isEnabled
    }

    /**
     * Always stores the date, relabels the button and arms scrolling for today. Stop times are
     * reloaded only when both stops already have identifiers, so the first call from onViewCreated
     * just sets selectedDate.
     */
    private fun setDate(date: Date) {
        selectedDate = date
        view?.findViewById<Button>(R.id.buttonSchedulesDate)?.text = makePrettyDate(date)
        scrollToCurrentTime = DateUtils.isToday(date.time)

        if (this::stopOrigin.isInitialized && stopOrigin.identifier != null &&
            this::stopDestination.isInitialized && stopDestination.identifier != null
        ) {
            viewModel.getStopTimes(
                stopOrigin.identifier,
                stopDestination.identifier,
                date
            )
        }
    }

    /**
     * Fills up to four header columns with the names of the first four schedule items and hides
     * each column that has no item. With three items, the fourth column (textViewTrips) is hidden.
     */
    private fun setSchedulesItem(schedulesItem: List<ScheduleItem>?) {
        scheduleItems = schedulesItem
        val scheduleItemsTextViews = arrayOfNulls<TextView>(4).toMutableList()
        scheduleItemsTextViews[0] =
            view?.findViewById<View>(R.id.header)?.findViewById<TextView>(co.tallato.nywaterway.R.id.textViewTrain)
                ?: null
        scheduleItemsTextViews[1] =
            view?.findViewById<View>(R.id.header)?.findViewById<TextView>(co.tallato.nywaterway.R.id.textViewDeparts)
                ?: null
        scheduleItemsTextViews[2] =
            view?.findViewById<View>(R.id.header)?.findViewById<TextView>(co.tallato.nywaterway.R.id.textViewArrivals)
                ?: null
        scheduleItemsTextViews[3] =
            view?.findViewById<View>(R.id.header)?.findViewById<TextView>(co.tallato.nywaterway.R.id.textViewTrips)
                ?: null
        for (index in scheduleItemsTextViews.indices) {
            // Equivalent to index < size, so a null list hides every column.
            if (scheduleItems != null && scheduleItems!!.size - 1 >= index) {
                scheduleItemsTextViews[index]?.text = schedulesItem?.get(index)?.name
            } else {
                scheduleItemsTextViews[index]?.visibility = View.GONE
            }
        }

        // Sets the header background from the theme colour on every emission.
        view?.findViewById<View>(R.id.header)!!.setBackgroundColor(confHelper.collectionThemeBackgroundColor)
    }

    /**
     * Origin and destination selections drive all data loading after start-up; setSelection calls
     * made elsewhere in this class reach these handlers too.
     */
    private fun setUpOriginDestinationListeners() {
        val fragment = this
        view?.findViewById<Spinner>(R.id.spinnerOrigin)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Falls back to the position equal to the adapter's count, the same default
                // displayOriginStops selects.
                override fun onNothingSelected(parent: AdapterView<*>) {
                    parent.setSelection(originAdapter.getCount())
                }

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The selected origin is stored before anything else, so swap and later
                    // destination handling read the new stop.
                    fragment.stopOrigin = parent.getItemAtPosition(position) as Stop

                    if (this@SchedulesActivityFragment::stopOrigin.isInitialized && (!stopOrigin.equals(""))) {
                        // Only an origin with an identifier enables the destination spinner and
                        // requests its destinations.
                        if (stopOrigin.identifier != null) {
                            fragment.view?.findViewById<Spinner>(R.id.spinnerDestination)?.isEnabled = true
                            viewModel.getDestinations(stopOrigin)
                        }
                    }
                    // The existing list is cleared while the new destinations and stop times load;
                    // the adapter may not exist yet on the first selection.
                    if (this@SchedulesActivityFragment::scheduleItemsRecyclerview.isInitialized) {
                        scheduleItemsRecyclerview.clear()
                    }
                    view?.findViewById<View>(co.tallato.nywaterway.R.id.view)?.visibility = View.GONE
                    fragment.view?.findViewById<TextView>(R.id.tvNoDataAvailable)?.visibility = View.GONE
                    fragment.view?.findViewById<ViewGroup>(R.id.recyclerView)?.visibility = View.VISIBLE
                }
            }
        view?.findViewById<Spinner>(R.id.spinnerDestination)?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {
                    parent.setSelection(destinationAdapter.getCount())
                }

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Skips the empty-string item that displayOriginStops installs while no origin
                    // is chosen, so that item is never cast to Stop.
                    if ((parent.getItemAtPosition(position) != "")) {
                        selectedDestination = parent.getItemAtPosition(position) as Stop
                        if (this@SchedulesActivityFragment::selectedDestination.isInitialized && !selectedDestination.equals("")) {
                            stopDestination = parent.getItemAtPosition(position) as Stop
                            if (this@SchedulesActivityFragment::stopOrigin.isInitialized &&
                                (!stopOrigin.equals("") && this@SchedulesActivityFragment::stopDestination.isInitialized)
                            ) {
                                if (stopDestination.identifier != null) {
                                    // selectedDate is always set here because onViewCreated calls
                                    // setDate before any selection can arrive.
                                    viewModel.getStopTimes(
                                        stopOrigin.identifier,
                                        stopDestination.identifier,
                                        selectedDate
                                    )
                                    // This is the only place in this class that enables the buy
                                    // button.
                                    setBuyButtonEnabled(true)
                                }
                            }
                        }
                        // Re-arms scrolling to the next departure whenever the chosen date is
                        // today.
                        if (DateUtils.isToday(selectedDate.time)) {
                            scrollToCurrentTime = true
                        }

                    }
                    view?.findViewById<View>(co.tallato.nywaterway.R.id.view)?.visibility = View.GONE
                }
            }
    }

    /**
     * Runs on every resume. It installs a fresh layout manager each time, but adds the divider
     * only when none exists, so dividers do not stack.
     */
    private fun setupSchedulesRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(
                context
            )
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(co.tallato.nywaterway.R.layout.fragment_schedules, container, false)
    }

    override fun onInject() {
        CustomerMobileApp.component.inject(this)
    }

    /**
     * Saves the current stop identifiers into SDKUtility so that the next origin and destination
     * lists can reselect them after the screen resumes.
     */
    override fun onPause() {
        super.onPause()
        if (this::stopOrigin.isInitialized) {
            stopOrigin.identifier?.let {
                SDKUtility.setorigin(it)
            }
        }
        if (this::stopDestination.isInitialized) {
            stopDestination.identifier?.let {
                SDKUtility.setDestination(it)
            }
        }
    }

    /**
     * Requests the origin list and the schedule header items on every resume, so the spinners are
     * rebuilt each time and restored from the identifiers saved in onPause.
     */
    override fun onResume() {
        viewModel.getOriginList()
        setupSchedulesRecyclerView()
        viewModel.loadScheduleItems(confHelper.scheduleItems)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The injected instance is handed to ViewModelProvider through the factory below, so it is
        // the view model kept for this fragment.
        val schedulesViewModel =
            CustomerMobileApp.appComponent.getSchedulesViewModel()
        // Factory that only hands out the injected view model
        viewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory can only serve SchedulesViewModel; any other class is rejected.
                    if (modelClass != SchedulesViewModel::class.java) {
                        throw IllegalArgumentException("Unexpected argument: $modelClass")
                    }
                    return schedulesViewModel as T
                }
            })
                .get(SchedulesViewModel::class.java)

        // Listeners are attached before data arrives. setDate runs before any selection can read
        // selectedDate, the buy button starts disabled, and the observers are registered last.
        setUpOriginDestinationListeners()
        onDatePickerButtonClickListener()
        viewModel.getAgencies()
        setDate(Date())
        setBuyButtonEnabled(false)
        onBuyClick()
        onSwapImageClick()
        observeLiveData(view.context)
    }

}
