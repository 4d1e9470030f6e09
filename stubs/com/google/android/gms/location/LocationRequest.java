// Stand-in for play-services-location's LocationRequest: the accuracy and interval a settings check is made for.
package com.google.android.gms.location;

public final class LocationRequest {
    private LocationRequest() {
    }

    public static final class Builder {
        public Builder(int priority, long intervalMillis) {
        }

        public LocationRequest build() {
            return new LocationRequest();
        }
    }
}
