// Stand-in for play-services-location's LocationServices (needs Google Play services on a device): the fused provider
// and the settings check hand on to Android's LocationManager, which Robolectric serves and a run can set.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    /** The newest last-known location of the providers that are on, or null. */
    static Location lastKnown(Context context, boolean[] anyEnabled) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) anyEnabled[0] = true;
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    /** A Task completed as Play services does: at once off the main thread, posted to the main Looper on it. */
    static <T> Task<T> task(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) new Handler(Looper.getMainLooper()).post(finish);
        else finish.run();
        return source.getTask();
    }
}
