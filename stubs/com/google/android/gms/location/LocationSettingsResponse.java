/*
 * Stand-in for play-services-location's com.google.android.gms.location.LocationSettingsResponse: the location
 * settings satisfy the request.
 */
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
