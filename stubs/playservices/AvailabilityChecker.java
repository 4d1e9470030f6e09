// Stand-in for GoogleApiAvailabilityLight: Play services are not on this device.
package playservices;

import android.content.Context;

public final class AvailabilityChecker {
    public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

    public int getStatus(Context context, int minVersion) {
        return 1;
    }
}
