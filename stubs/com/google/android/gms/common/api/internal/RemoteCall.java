/*
 * Stand-in for play-services-base's RemoteCall: a call made on a connected client with a result source.
 */
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object resultSource);
}
