/*
 * Drives LocationActivity through a full run. The permission is granted, the network provider is
 * on, a fix is delivered, and the geocoder's answer is preset. Other tests use locate for the
 * finished activity's result. The tests here check the JSON in that result, and that a geocoder
 * failure ends the screen with RESULT_CANCELED.
 */
package com.solbeza.location

import android.Manifest
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.dialog.pumpUntil
import com.solbeza.SolbezaApplication
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the location screen with location on and permission granted: one fix at [latitude], and the geocoder answers [address]. */
fun locate(address: Address = Address(Locale.US).apply { locality = "Springfield"; setAddressLine(0, "1 Main St") }, latitude: Double = 39.8): LocationActivity {
    val app = SolbezaApplication.instance.also { it.isAppKilled = false }
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    val manager = app.getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    val act = Robolectric.buildActivity(LocationActivity::class.java).setup().get()
    // The activity creates its Geocoder lazily in the private geocoderLazy field. Reading the
    // field by reflection forces that same instance, so its shadow can be given the address to
    // return.
    val geocoder = (LocationActivity::class.java.getDeclaredField("geocoderLazy").apply { isAccessible = true }.get(act) as Lazy<*>).value as Geocoder
    shadowOf(geocoder).setFromLocation(listOf(address))
    val fix = Location(LocationManager.NETWORK_PROVIDER).apply { this.latitude = latitude; longitude = -89.6; time = System.currentTimeMillis() }
    // Waits until the activity has asked for the location permissions.
    pumpUntil { shadowOf(act).lastRequestedPermission != null }
    // The system's permission dialog, answered "allow"
    shadowOf(act).lastRequestedPermission!!.run { act.onRequestPermissionsResult(requestCode, requestedPermissions, IntArray(requestedPermissions.size)) }
    // Sends the fix again on every pass, so it still arrives if the activity starts listening
    // after an earlier send. The loop ends once the activity finishes.
    pumpUntil { shadowOf(manager).simulateLocation(fix); act.isFinishing }
    return act
}

@RunWith(RobolectricTestRunner::class)
class LocationActivityTest {
    @Test
    fun oneFixIsGeocodedIntoTheResultJson() {
        val act = locate()
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // getLocationInfo reads a JSON string from the result intent. The mLocality value and the
        // address line come from the Address given to locate.
        val json = LocationActivity.getLocationInfo(shadowOf(act).resultIntent)
        assertTrue(json, json.contains("\"mLocality\":\"Springfield\"") && json.contains("1 Main St"))
    }

    @Test
    fun geocoderErrorClosesTheScreenWithoutAResult() {
        // The geocoder refuses a latitude outside -90..90
        val act = locate(latitude = 91.0)
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).resultCode)
    }
}
