// Stand-in for a Google Analytics value wrapper.
package com.google.android.gms.internal.measurement;

public class MeasurementData {
    public final Object data;

    public MeasurementData(Object data) {
        this.data = data;
    }
}
