// Stand-in for play-services-location's SettingsClient: the check passes when a LocationManager provider is on;
// else it fails as on a device, with RESOLUTION_REQUIRED (6): a ResolvableApiException whose resolution opens the
// system's location settings (no Play services dialog here).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import com.google.android.gms.common.api.ResolvableApiException;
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
        if (on[0]) return LocationServices.task(new LocationSettingsResponse(), null);
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return LocationServices.task(null, new ResolvableApiException(new Status(6, "RESOLUTION_REQUIRED", settings)));
    }
}
