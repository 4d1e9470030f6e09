// Stand-in for play-services-location's FusedLocationProviderClient: the last location is LocationManager's newest;
// with none (location off or unknown) the Task fails.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        try {
            Location l = LocationServices.lastKnown(context, new boolean[1]);
            return LocationServices.task(l, l != null ? null
                    : new ApiException(new Status(CommonStatusCodes.ERROR, "No location: location is off or unknown.")));
        } catch (SecurityException e) {
            return LocationServices.task(null, e);
        }
    }
}
