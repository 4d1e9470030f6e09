// Stand-in for play-services-base's ListenerHolder
package com.google.android.gms.common.api.internal;

public class p_2 {
    public n_2 c;
}
