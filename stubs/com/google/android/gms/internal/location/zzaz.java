// Stand-in for play-services-location's client connection
package com.google.android.gms.internal.location;

import tasks.TaskResultCallback;

public class zzaz {
    public void zzH(com.google.android.gms.common.api.internal.n_2 key, TaskResultCallback callback) {
        callback.complete(Boolean.TRUE);
    }
}
