// Stand-in for play-services-location's client: removing location updates by listener key succeeds at once.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import tasks.TaskResultCallback;

public class LocationClientImpl {
    public void removeLocationUpdates(ListenerHolder.ListenerKey key, TaskResultCallback callback) {
        callback.complete(Boolean.TRUE);
    }
}
