// Stand-in for one of Google Analytics' phenotype flag classes (an unidentified flag, ConfigSupplier's OB_D_DEFAULT).
package com.google.android.gms.internal.measurement;

public final class MeasurementFlagsOb {
    public static boolean flagD() { return false; }
}
