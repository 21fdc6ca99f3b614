/*
 * Wraps fused location services for fragments: it checks that device settings meet a high-accuracy
 * request, then sends location updates to the caller's LocationCallback. startLocationUpdates
 * stops any earlier stream, rebuilds the request through init, and requests updates only if the
 * settings check succeeds. A resolvable failure launches the system fix dialog, whose result
 * reaches the fragment under the given request code. The client, request and callback are shared
 * object state, so stopLocationUpdates removes whatever callback the latest start stored.
 */
package co.tallato.incomm

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import co.tallato.nywaterway.R
import co.tallato.widgets.util.showMaterialDialog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import timber.log.Timber

object LocationUtil {

    /**
     * Assigned in startLocationUpdates; stopLocationUpdates reads it whenever a callback is
     * stored.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var settingsClient: SettingsClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationSettingsRequest: LocationSettingsRequest
    /**
     * The callback from the latest init; updates are removed only while it is non-null.
     */
    private var locationCallback: LocationCallback? = null

    fun init(callback: LocationCallback?) {
        locationCallback = callback
        locationRequest = LocationRequest().apply { 
            // Both intervals are 60000 ms, so updates arrive at most once a minute.
            interval = 60000
            fastestInterval = 60000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()
    }

    /**
     * Shows a dialog whose positive button opens this app's details screen in system settings;
     * nothing happens if the fragment or its context is null.
     */
    fun openSettings(fragment: Fragment?) {
        fragment?.context?.run {
            showMaterialDialog(this, R.string.dialog_title_location_service_disabled,
                    R.string.dialog_message_location_service_disabled,
                    R.string.location_service_setting_dialog_positive_title,
                    R.string.location_service_setting_dialog_negative_title,
                    onPositive = { _, _ -> fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))) },
                    onNegative = { dialog, _ -> dialog.dismiss() })
        }
    }

     fun startLocationUpdates(fragment: Fragment?,requestCode: Int, callback: LocationCallback?) {
        // Removes the previous callback before init replaces it, so an old callback stops getting
        // updates.
        stopLocationUpdates()
         fragment?.activity?.run {
             init(callback)
             fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
             settingsClient = LocationServices.getSettingsClient(this)
             val task = settingsClient.checkLocationSettings(locationSettingsRequest)
             task?.addOnSuccessListener(this) {
                 locationCallback?.let { callback ->
                     Looper.myLooper()?.let {
                         fusedLocationClient.requestLocationUpdates(locationRequest, callback, it)
                     }
                 }
             }?.addOnFailureListener(this) { e ->
                 when ((e as ApiException).statusCode) {
                     // Status codes other than the two handled here are ignored without logging.
                     CommonStatusCodes.RESOLUTION_REQUIRED -> {
                         // Location settings are not satisfied, but this can be fixed
                         // by showing the user a dialog.
                         try {
                             // Show the resolution dialog through the fragment.
                             val resolvable = e as ResolvableApiException
                             // The dialog's result returns to this fragment's onActivityResult
                             // with requestCode.
                             fragment.startIntentSenderForResult(resolvable.resolution.intentSender, requestCode,
                                     null, 0, 0, 0, null)
                         } catch (sendEx: IntentSender.SendIntentException) {
                             Timber.tag("Location").i("PendingIntent unable to execute request.")
                         }

                     }
                     // A dialog cannot fix this case, so it is only logged and no updates start.
                     LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                         val errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                         Timber.tag("Location").e(errorMessage)
                     }
                 }
             }
         }
    }

    /**
     * Does nothing when no callback is stored; otherwise it asks the client to remove it and logs
     * the outcome when the task finishes.
     */
    fun stopLocationUpdates() {
        locationCallback?.let {
            fusedLocationClient.removeLocationUpdates(it)
                    .addOnFailureListener { Timber.tag("Location").e("Location updates failed with exception ${it.localizedMessage}") }
                    .addOnSuccessListener { Timber.tag("Location").e("Location updates Stopped Success") }
            // Logged at once, before the removal task completes.
            Timber.tag("Location").e("Location updates stopped")
        }
    }
}
