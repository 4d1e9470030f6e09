/*
 * Stand-in for play-services-base's ListenerHolder.ListenerKey: the key a registered listener is known by.
 */
package com.google.android.gms.common.api.internal;

public class n_2 {
}
