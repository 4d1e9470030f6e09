// Stand-in for Google Analytics' IBundleReceiver, the bundle response handed to TaskRunnable kinds 1-3.
package com.google.android.gms.internal.measurement;

public interface BundleReceiver {
}
