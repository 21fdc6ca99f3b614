/*
 * View model behind the schedule screen. Each loader starts a coroutine on uiScope, calls one use
 * case and publishes the outcome to its own LiveData. On failure it publishes the first error to
 * the shared errorLiveData, and a Loading result changes nothing. Destination lookup needs an
 * origin Stop, and stop times need both stop identifiers and a date, so the screen loads origins
 * first.
 */
package co.tallato.schedules

import androidx.lifecycle.MutableLiveData
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.UseCase
import co.tallato.domain.interactor.schedules.GTFSRequestValues
import co.tallato.domain.interactor.schedules.GetAgenciesUseCase
import co.tallato.domain.interactor.schedules.GetDestinationStops
import co.tallato.domain.interactor.schedules.GetOriginStops
import co.tallato.domain.interactor.schedules.GetSchedules
import co.tallato.domain.model.common.Result
import co.tallato.gtfs.Agency
import co.tallato.gtfs.DataObjects.Schedule
import co.tallato.gtfs.Stop
import co.tallato.sdk.schedules.ScheduleItem
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The native schedule screen: origin stops, the destinations reachable from an origin, and the
 * stop times between two stops on a date, all read from the downloaded GTFS data. A failed read
 * is reported through errorLiveData.
 */
class SchedulesViewModel(
    private val getOriginStops: GetOriginStops,
    private val getDestinationStops: GetDestinationStops,
    private val getSchedules: GetSchedules,
    private val getAgenciesUseCase: GetAgenciesUseCase
) : BaseViewModel() {

    /**
     * Each LiveData is created on first access. An observer that attaches after a load still
     * receives the last value.
     */
    val originListLiveData by lazy { MutableLiveData<List<Stop>>() }
    val destinationsLiveData by lazy { MutableLiveData<List<Stop>>() }
    val stopListLiveData by lazy { MutableLiveData<List<Schedule>>() }
    val agenciesLiveData by lazy { MutableLiveData<List<Agency>>() }
    val scheduleLiveData by lazy { MutableLiveData<List<ScheduleItem>>() }

    /**
     * A null list in a Success becomes an empty list, so observers never receive null. first()
     * throws NoSuchElementException when a Failure carries an empty bmError list.
     */
    fun getOriginList() = uiScope.launch {
        when (val result = getOriginStops.invoke(UseCase.EmptyRequestValues())) {
            is Result.Success -> originListLiveData.value = result.data ?: emptyList()
            is Result.Failure -> errorLiveData.value = result.bmError.first()
            is Result.Loading -> Unit
        }
    }

    fun getDestinations(origin: Stop) = uiScope.launch {
        // Only the origin's identifier is sent. The use case receives no date here.
        when (val result = getDestinationStops.invoke(GTFSRequestValues(origin.identifier))) {
            is Result.Success -> destinationsLiveData.value = result.data ?: emptyList()
            is Result.Failure -> errorLiveData.value = result.bmError.first()
            is Result.Loading -> Unit
        }
    }

    /**
     * The Schedule results go to stopListLiveData, not scheduleLiveData, which holds the column
     * headings set by loadScheduleItems.
     */
    fun getStopTimes(originId: String, destinationId: String, date: Date) = uiScope.launch {
        when (val result = getSchedules.invoke(GTFSRequestValues(originId, destinationId, date))) {
            is Result.Success -> stopListLiveData.value = result.data ?: emptyList()
            is Result.Failure -> errorLiveData.value = result.bmError.first()
            is Result.Loading -> Unit
        }
    }

    /**
     * Same pattern as the other loaders: null data becomes an empty list, and a failure publishes
     * the first error.
     */
    fun getAgencies() = uiScope.launch {
        when (val result = getAgenciesUseCase.invoke(UseCase.EmptyRequestValues())) {
            is Result.Success -> agenciesLiveData.value = result.data ?: emptyList()
            is Result.Failure -> errorLiveData.value = result.bmError.first()
            is Result.Loading -> Unit
        }
    }

    /**
     * The column headings of the stop time list, from the schedules asset.
     */
    fun loadScheduleItems(scheduleItems: List<ScheduleItem>) {
        // Sets the value synchronously, so this must run on the main thread. The list is published
        // as given, with no copy.
        scheduleLiveData.value = scheduleItems
    }
}
