// Stand-in for play-services-base's ListenerHolder: its listener key (c; null once cleared).
package com.google.android.gms.common.api.internal;

public class ListenerHolder {
    public static class ListenerKey {
    }

    public ListenerKey c;
}
