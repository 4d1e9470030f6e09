// Stand-in for play-services-location's SettingsClient: the check passes when a LocationManager provider is on;
// else it fails with SETTINGS_CHANGE_UNAVAILABLE (8502), as no Play services dialog can turn location on here.
package com.google.android.gms.location;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean[] on = new boolean[1];
        LocationServices.lastKnown(context, on);
        return LocationServices.task(on[0] ? new LocationSettingsResponse() : null,
                on[0] ? null : new ApiException(new Status(8502, "SETTINGS_CHANGE_UNAVAILABLE")));
    }
}
