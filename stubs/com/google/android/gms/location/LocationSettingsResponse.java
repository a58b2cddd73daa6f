// Stand-in for Google Play services' LocationSettingsResponse: the settings check passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
