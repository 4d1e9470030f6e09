// Stand-in for play-services-base's ListenerHolder.ListenerKey
package com.google.android.gms.common.api.internal;

public class n_2 {
}
