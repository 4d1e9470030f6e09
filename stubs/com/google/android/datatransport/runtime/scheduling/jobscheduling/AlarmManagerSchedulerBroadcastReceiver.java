/*
 * Stand-in for datatransport's AlarmManagerSchedulerBroadcastReceiver: the first commit only reads its static
 * no-op upload callback, kept here as a plain int field.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
