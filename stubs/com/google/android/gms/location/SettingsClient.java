/*
 * Stand-in for play-services-location's com.google.android.gms.location.SettingsClient: the location-settings check
 * passes when a LocationManager provider is on; otherwise it fails with SETTINGS_CHANGE_UNAVAILABLE (no Play
 * services dialog can fix it here, so the app sends the user to the system location settings).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean on = false;
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && manager.isProviderEnabled(provider)) on = true;
            }
        }
        if (on) return LocationServices.task(new LocationSettingsResponse(), null);
        return LocationServices.task(null, new ApiException(new Status(
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "SETTINGS_CHANGE_UNAVAILABLE")));
    }
}
