// Stand-in for one of Google Analytics' phenotype flag classes (an unidentified flag, ConfigSupplier's OH_D_DEFAULT).
package com.google.android.gms.internal.measurement;

public final class MeasurementFlagsOh {
    public static boolean flagD() { return false; }
}
