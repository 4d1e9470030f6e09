// Stand-in for play-services-location's FusedLocationProviderClient: the last location is LocationManager's newest;
// with none (location off or unknown) the Task succeeds with null, as the fused provider's does.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        try {
            return LocationServices.task(LocationServices.lastKnown(context, new boolean[1]), null);
        } catch (SecurityException e) {
            return LocationServices.task(null, e);
        }
    }
}
