// Stand-in for play-services-location's LocationSettingsResponse: the location settings are fine.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
