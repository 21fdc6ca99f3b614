/*
 * Drives a retailer-search screen that finds stores either from the device's current location or
 * from a typed ZIP code or "city, state" entry, and publishes all UI state through LiveData fields
 * the view observes. On resume it may build a LocationCallback and hand it to the view through
 * startLocationLiveData. That callback stores the newest coordinates, turns on
 * mRequestingLocationUpdates and runs any pending locationCoordinatesCallback. getRetailerList
 * uses that flag to choose the location or the address use case. Both paths end in setRetailerData
 * or setRetailerError, which set displayLiveData together with a matching accessibilityLiveData
 * pair.
 */
package co.tallato.incomm

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import co.tallato.CustomerMobileApp
import co.tallato.base.BaseViewModel
import co.tallato.domain.interactor.payments.GetRetailersWithAddressUseCase
import co.tallato.domain.interactor.payments.GetRetailersWithAddressUseCaseValue
import co.tallato.domain.interactor.payments.GetRetailersWithLocationUseCase
import co.tallato.domain.interactor.payments.GetRetailersWithLocationUseCaseValue
import co.tallato.domain.model.common.BMError
import co.tallato.domain.model.common.Display
import co.tallato.domain.model.common.Result
import co.tallato.domain.model.incomm.Incomm
import co.tallato.helpers.ConfHelper
import co.tallato.nywaterway.R
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * The ON_PAUSE and ON_RESUME hooks below fire only while this object is registered as an observer
 * of a lifecycle.
 */
class SelectRetailerViewModel : BaseViewModel(), LifecycleObserver {

    @Inject
    lateinit var getRetailersWithLocationUseCase: GetRetailersWithLocationUseCase

    @Inject
    lateinit var getRetailersWithAddressUseCase: GetRetailersWithAddressUseCase

    @Inject
    lateinit var configHelper: ConfHelper

    /**
     * Holds the callback built by the most recent accepted startLocation call; each such call
     * replaces it.
     */
    private var locationCallback: LocationCallback? = null

    val startLocationLiveData: MutableLiveData<LocationCallback?> by lazy { MutableLiveData<LocationCallback?>() }
    val openSettingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val stopLocationUpdateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val addressErrorLiveData: MutableLiveData<Int?> by lazy { MutableLiveData<Int?>() }
    val locationAvailabilityLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val displayLiveData: MutableLiveData<Display> by lazy { MutableLiveData<Display>() }
    val retailerStoreListLiveData: MutableLiveData<List<Incomm>> by lazy { MutableLiveData<List<Incomm>>() }
    val checkPermissionLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val defaultZipCode: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val isValidAddressLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val lastTypedAddress: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val accessibilityLiveData: MutableLiveData<Pair<Int?, Int?>> by lazy { MutableLiveData<Pair<Int?, Int?>>() }

    /**
     * 0.0 means no fix has arrived yet; getRetailerList treats either coordinate being 0.0 as
     * unknown.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    /**
     * When true, searches use coordinates instead of typed text; the location callback sets it
     * from availability reports and to true on every result.
     */
    var mRequestingLocationUpdates = false
    /**
     * Run on every location result; getRetailerList installs it while it waits for the first fix.
     */
    var locationCoordinatesCallback: ((Pair<Double, Double>) -> Unit)? = null

    private var countryCode: String? = null

    /**
     * Set from outside; while it is false, startLocation does nothing.
     */
    var permissionHave = false

    init {
        // Fills the @Inject fields, so they are ready before any use case or configHelper is
        // touched.
        CustomerMobileApp.component.inject(this)
    }

    /**
     * Keeps a pending coordinate search to a single run, even though location results keep
     * arriving.
     */
    private var coordinatesSent = false

    /**
     * Compiles the pattern on every call; matches() needs the whole string to fit, not just a
     * substring.
     */
    private fun isValidPattern(pattern: String, string: String): Boolean {
        val p = Pattern.compile(pattern)
        val m = p.matcher(string)
        return m.matches()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onLifeCyclePause() {
        // Asks the view to stop location updates whenever the lifecycle pauses.
        stopLocationUpdate(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onLifeCycleResume() {
        // Passing true builds a new callback only when location mode is already on and permission
        // is held; the view is then asked to check permission again.
        startLocation(true)
        checkPermissionLiveData.value = true
    }

    private fun getRetailerListWithLocation(
            latitude: Double,
            longitude: Double,
            radius: Double,
            orderUuid: String
    ) =
            uiScope.launch {
                val params = GetRetailersWithLocationUseCaseValue(
                        latitude,
                        longitude,
                        radius,
                        orderUuid
                )
                // Only the first error in the failure's list decides the message shown.
                when (val result = getRetailersWithLocationUseCase(params)) {
                    is Result.Success -> setRetailerData(result.data?.incommStoreList)
                    is Result.Failure -> setRetailerError(result.bmError.first())
                }
            }

    private fun getRetailerListWithAddress(addressQuery: String, radius: Double, orderUuid: String) = uiScope.launch {
        // The address path posts its own Loading state, while the location path relies on
        // getRetailerList to post it.
        displayLiveData.value = Display.EmptyState.Loading(R.drawable.ic_retailer, R.string.incomm_loading_button_accessibility)
        accessibilityLiveData.value = Pair(R.string.incomm_loading_button_accessibility, null)

        val incommGetRetAddUseCaseVal = GetRetailersWithAddressUseCaseValue(addressQuery, radius, orderUuid)
        when (val result = getRetailersWithAddressUseCase(incommGetRetAddUseCaseVal)) {
            is Result.Success -> setRetailerData(result.data?.incommStoreList)
            is Result.Failure -> setRetailerError(result.bmError.first())
        }
    }

    private fun setRetailerData(storeList: List<Incomm>?) {
        // A null list and an empty list both show the no-data state, and the store list LiveData
        // keeps whatever value it held before.
        if (!storeList.isNullOrEmpty()) {
            displayLiveData.value = Display.EmptyState.ShowContent()
            retailerStoreListLiveData.value = storeList
        } else {
            displayLiveData.value = Display.EmptyState.ShowNoData(R.drawable.ic_retailer, R.string.incomm_no_result_found)
            accessibilityLiveData.value = Pair(R.string.incomm_no_result_found, null)
        }
    }

    private fun setRetailerError(bmError: BMError) {
        // Code 107 gets the connection-error texts; every other code gets the generic error texts.
        when (bmError.code) {
            // error code 107 shows the connection error message
            107 -> {
                displayLiveData.value = Display.EmptyState.Error(R.drawable.error_material, R.string.change_password_popup_conErrorTitle, R.string.change_password_Popup_con_error_body)
                accessibilityLiveData.value = Pair(R.string.change_password_popup_conErrorTitle, R.string.change_password_Popup_con_error_body)
            }
            else -> {
                displayLiveData.value = Display.EmptyState.Error(R.drawable.error_material, R.string.popup_error, co.tallato.sdk.R.string.something_went_wrong)
                accessibilityLiveData.value = Pair(R.string.popup_error, co.tallato.sdk.R.string.something_went_wrong)
            }
        }
    }

    /**
     * Checks run in order and the first match wins. "12345" is digits only with five digits, so it
     * is valid. "1234" fails the five-digit rule. "12ab" hits the digits-then-letters pattern and
     * gets the numeric-only message. "Springfield, IL" passes the city/state pattern. "abc" gets
     * the city/state hint.
     */
    fun getAddress(locationInputText: String?) {
        if (!locationInputText.isNullOrEmpty()) {
            // Any digits, optional whitespace, then letters, across the whole input.
            if (isValidPattern("[0-9]+\\s*[a-zA-Z]+", locationInputText)) {
                isValidAddressLiveData.value = false
                addressErrorLiveData.value = R.string.incomm_zip_should_only_5_digit_numeric
            } else if (TextUtils.isDigitsOnly(locationInputText)) {
                if (isValidPattern("^(\\d{5})$", locationInputText)) {
                    isValidAddressLiveData.value = true
                    addressErrorLiveData.value = null
                } else {
                    isValidAddressLiveData.value = false
                    addressErrorLiveData.value = R.string.incomm_zip_should_only_5_digit
                }
            } else if (isValidPattern("^[a-zA-Z\\s]+\\,[a-zA-Z\\s]+$", locationInputText)) {
                addressErrorLiveData.value = null
                isValidAddressLiveData.value = true
            } else {
                isValidAddressLiveData.value = false
                addressErrorLiveData.value = R.string.incomm_enter_as_city_state
            }
        } else {
            isValidAddressLiveData.value = false
            addressErrorLiveData.value = R.string.incomm_location_cannot_empty
        }

        // In location mode the typed text is not used for the search, so the input is marked
        // valid. Any error message set above is left as it is.
        if (mRequestingLocationUpdates) {
            isValidAddressLiveData.value = true
        }
    }

    fun getRetailerList(radius: Double, address: String, orderUuid: String) {
        if (mRequestingLocationUpdates) {
            displayLiveData.value = Display.EmptyState.Loading(R.drawable.ic_retailer, R.string.incomm_loading_button_accessibility)
            accessibilityLiveData.value = Pair(R.string.incomm_loading_button_accessibility, null)

            // With a fix already stored, the search starts at once.
            if (latitude != 0.0 && longitude != 0.0) {
                getRetailerListWithLocation(latitude, longitude, radius, orderUuid)
            } else {
                coordinatesSent = false
                // Stores the search so that the next location result triggers it. coordinatesSent
                // blocks any repeat calls from later updates.
                locationCoordinatesCallback = {
                    if (!coordinatesSent) {
                        getRetailerListWithLocation(it.first, it.second, radius, orderUuid)
                        coordinatesSent = true
                    }
                }
            }
        } else {
            // The country code loaded by loadDefaultZipCode is placed before the text, so "US" and
            // "10001" give "US 10001".
            getRetailerListWithAddress("$countryCode $address", radius, orderUuid)
        }

    }

    fun openSettingDialog(value: Boolean) {
        openSettingLiveData.value = value
    }

    fun startLocation(isRequestingPermission: Boolean) {
        // Runs only when the location flag equals the argument and permission is held. For
        // example, startLocation(false) with the mode off and permission granted builds a
        // callback.
        if (mRequestingLocationUpdates == isRequestingPermission && permissionHave) {
            locationCallback = object : LocationCallback() {
                override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    super.onLocationAvailability(locationAvailability)
                    // An unavailable report turns the flag off, which sends later searches down
                    // the address path.
                    mRequestingLocationUpdates = locationAvailability.isLocationAvailable
                    locationAvailabilityLiveData.value = mRequestingLocationUpdates
                }

                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // Only the first location in the delivered batch is used.
                    val locationList = locationResult.locations
                    latitude = locationList.first().latitude
                    longitude = locationList.first().longitude
                    // The pending search gets the new coordinates before the mode flag is set to
                    // true.
                    locationCoordinatesCallback?.invoke(Pair(latitude, longitude))
                    mRequestingLocationUpdates = true
                    locationAvailabilityLiveData.value = mRequestingLocationUpdates
                }
            }
            // Publishing the callback is the only way it leaves this class; nothing here registers
            // it with a location client.
            startLocationLiveData.value = locationCallback
        }
    }

    fun stopLocationUpdate(stopLocation: Boolean) {
        stopLocationUpdateLiveData.value = stopLocation
    }

    /**
     * countryCode set here is read by the address branch of getRetailerList, and the ZIP code is
     * published for the view to show as the default.
     */
    fun loadDefaultZipCode() = uiScope.launch{
        countryCode = configHelper.countryCode
        val zipCode = configHelper.zipCode
        defaultZipCode.value = zipCode
    }


}
