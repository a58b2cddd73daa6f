/*
 * Shows a location-settings check, asks for location permissions, takes one location fix and
 * returns it to the caller as a reverse-geocoded address in JSON. onCreate starts
 * checkLocationSettings; if the settings can be resolved, the system dialog's answer comes back
 * through onActivityResult, which runs the check again. On success, startRequestLocation asks for
 * coarse and fine location and, once they are granted, waits up to timeoutMillis for a single
 * fused-provider update. It then turns the fix into a JSON string that callers read with
 * getLocationInfo. Every failure path calls finish without setting a result.
 */
package com.solbeza.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import app.animation.PermissionHelper
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.error.LocationServiceDisabledException
import app.ext.asyncOnIo
import app.ext.launchWithTryCatch
import app.ext.showToast
import app.log.Logger
import app.network2.ApiProvider
import app.ui.base.SplashActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import scratch.lotto.raffle.luckygold.R
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume

class LocationActivity : SplashActivity(), LoadingDialogHandler by LoadingDialogHandlerImpl() {
    /**
     * Request code for the settings-resolution dialog; onActivityResult ignores results carrying
     * any other code.
     */
    private val requestCode = 1234
    /**
     * The Geocoder is built on first use, which happens inside the asyncOnIo block.
     */
    private val geocoderLazy = lazy { Geocoder(this, Locale.getDefault()) }
    private val geocoder: Geocoder
        get() = geocoderLazy.value
    /**
     * Upper bound for waiting on a fix: 20 * 1000L = 20000 ms, after which withTimeoutOrNull
     * yields null.
     */
    private var timeoutMillis = 20 * 1000L

    companion object LocationIntents {
        /**
         * Wraps the JSON string in a result Intent; getLocationInfo reads it back under the same
         * key.
         */
        fun createResultIntent(locationStr: String): Intent {
            return Intent().apply {
                putExtra(KEY_LOCATION_INFO, locationStr)
            }
        }

        fun getLocationInfo(intent: Intent): String {
            return intent.getStringExtra(KEY_LOCATION_INFO)
        }

        private const val KEY_LOCATION_INFO = "KEY_LOCATION_INFO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionHelper.attachPermissionFragment(this)
        checkLocationSettings()
    }

    /**
     * The success listener starts the permission flow. A resolvable failure opens the system
     * dialog, whose answer arrives in onActivityResult. Any other failure closes the activity.
     */
    fun checkLocationSettings() {
        val settingsBuilder = LocationSettingsRequest.Builder()
        settingsBuilder.addLocationRequest(createLocationRequest())
        val settingsClient = LocationServices.getSettingsClient(this)
        val settingsTask = settingsClient.checkLocationSettings(settingsBuilder.build())
        settingsTask.addOnSuccessListener {
            startRequestLocation()
        }
        settingsTask.addOnFailureListener {
            if (it is ResolvableApiException) {
                try {
                    it.startResolutionForResult(this, requestCode)
                } catch (sendEx: IntentSender.SendIntentException) {
                    it.printStackTrace()
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Used both for the settings check and for the actual updates, so both are judged against the
     * same request: balanced power, a 3000 ms interval and a 2000 ms fastest interval.
     */
    fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 3 * 1000L
            fastestInterval = 2 * 1000L
        }
    }

    override fun onActivityResult(mRequestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(mRequestCode, resultCode, data)
        if (mRequestCode == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Repeats the check rather than starting location directly, so updates begin
                    // only after the success listener has confirmed the settings.
                    checkLocationSettings()
                }
                // Result codes other than OK and CANCELED fall through with no action.
                Activity.RESULT_CANCELED -> {
                    showToast(LocationServiceDisabledException().localizedMessage, Toast.LENGTH_LONG)
                    finish()
                }
            }
        }
    }

    fun startRequestLocation() {
        PermissionHelper.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), 10
        ) {
            cancelBlock = {
                showToast(getString(R.string.location_permissions_canceled))
                finish()
            }
            deniedBlock = { _, _ ->
                showToast(getString(R.string.location_permissions_denied))
                finish()
            }
            // Runs only after the permissions are granted; the loading dialog stays up from here
            // until the finally block.
            succeedBlock = {
                launchWithTryCatch {
                    try {
                        showLoadingWithTxtDialog(this@LocationActivity)
                        val currentLocation = withTimeoutOrNull(timeoutMillis) {
                            // Bridges the callback API into the coroutine so that
                            // withTimeoutOrNull can cancel the wait.
                            suspendCancellableCoroutine<Location?> { continuation ->
                                val client =
                                    LocationServices.getFusedLocationProviderClient(this@LocationActivity)
                                val callback = object : LocationCallback() {
                                        override fun onLocationAvailability(availability: LocationAvailability?) {
                                            super.onLocationAvailability(availability)
                                            if (availability != null) {
                                                if (!availability.isLocationAvailable) {
                                                    Logger.logVerbose("onLocationAvailability(${availability.isLocationAvailable})")
                                                }
                                            }
                                        }

                                        override fun onLocationResult(result: LocationResult?) {
                                            super.onLocationResult(result)
                                            // Unregisters on the first result, so at most one fix
                                            // is taken; the fix can still be null if the result
                                            // has no lastLocation.
                                            client.removeLocationUpdates(this)
                                            val location = result?.lastLocation
                                            // Guards against resuming after a timeout has already
                                            // cancelled the continuation.
                                            if (continuation.isActive) {
                                                continuation.resume(location)
                                            }
                                        }
                                    }
                                // On timeout or cancellation, removes the callback so updates do
                                // not keep arriving after the wait ends.
                                continuation.invokeOnCancellation { client.removeLocationUpdates(callback) }
                                client.requestLocationUpdates(createLocationRequest(), callback, Looper.getMainLooper())
                            }
                        }
                        val locationStr = if (currentLocation != null) {
                            asyncOnIo {
                                var usefulAddresses = mutableListOf<Address>()
                                // Asks for at most one address; an IOException is treated like no
                                // address and leads to the empty fallback.
                                val addresses = try { geocoder.getFromLocation(
                                    currentLocation.latitude,
                                    currentLocation.longitude,
                                    1
                                ) } catch (e: IOException) { null }
                                addresses?.forEach {
                                    // An Address counts as useful only if Gson serializes it to a
                                    // JSON object with at least one member; otherwise it is
                                    // skipped.
                                    val addrObj = Gson().toJsonTree(it)
                                    val hasAddr = ((addrObj as? JsonObject)?.size() ?: 0) > 0
                                    if (hasAddr) {
                                        usefulAddresses.add(it)
                                    }
                                }
                                if (usefulAddresses.isEmpty()) {
                                    // With no useful address the result is a serialized bare
                                    // Any(), the same value the no-fix branch returns.
                                    ApiProvider.gson.toJson(Any())
                                } else {
                                    Gson().toJson(usefulAddresses.first())
                                }
                            }.await()
                        } else {
                            ApiProvider.gson.toJson(Any())
                        }
                        // Both the address case and the empty fallback set RESULT_OK, so callers
                        // must check the JSON content rather than the result code.
                        setResult(Activity.RESULT_OK, createResultIntent(locationStr))
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    } finally {
                        dismissLoadingDialog(this@LocationActivity)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Also dismisses here, in case the activity is destroyed while the coroutine's finally
        // block has not yet run.
        dismissLoadingDialog(this)
        super.onDestroy()
    }
}
