// Stand-in for Google Play services' location API, handing on to Android's own LocationManager:
// the settings check passes when a provider is enabled, and updates come from the enabled provider
// that fits the request's accuracy.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public class LocationServices {
    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static class SettingsClient {
        private final Context context;

        SettingsClient(Context context) {
            this.context = context;
        }

        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationManager manager = manager(context);
            boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return enabled ? new Task<>(new LocationSettingsResponse(), null)
                    : new Task<>(null, new ResolvableApiException());
        }
    }
}
