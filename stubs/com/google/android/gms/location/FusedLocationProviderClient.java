/*
 * Stand-in for play-services-location's com.google.android.gms.location.FusedLocationProviderClient: the last
 * known location is the newest of LocationManager's providers; with none (location off) the Task fails.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        try {
            Location best = lastKnown();
            if (best == null) {
                return LocationServices.task(null, new ApiException(new Status(CommonStatusCodes.ERROR,
                        "No location is available: location is off or unknown.")));
            }
            return LocationServices.task(best, null);
        } catch (SecurityException e) {
            return LocationServices.task(null, e);
        }
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        return getLastLocation();
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
