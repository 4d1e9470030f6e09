// Stand-in for play-services-base's RemoteCall
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object resultSource);
}
