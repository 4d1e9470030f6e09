/*
 * Stand-in for play-services-location's com.google.android.gms.location.LocationServices, which only works with
 * Google Play services on a device: the fused provider and the settings check hand on to Android's
 * LocationManager (which Robolectric, the host, serves and lets a run set).
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }

    /**
     * A Task completed as Google Play services completes its Tasks: off the main thread at once; on the main
     * thread after the calling code returns (posted to the main Looper). Its listeners run on the main thread.
     */
    static <T> Task<T> task(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(finish);
        } else {
            finish.run();
        }
        return source.getTask();
    }
}
