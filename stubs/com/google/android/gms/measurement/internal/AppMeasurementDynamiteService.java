// Stand-in for Google Analytics' AppMeasurementDynamiteService: its runtime field.
package com.google.android.gms.measurement.internal;

import app.tasks.AppRuntime;

public class AppMeasurementDynamiteService {
    public AppRuntime a;
}
