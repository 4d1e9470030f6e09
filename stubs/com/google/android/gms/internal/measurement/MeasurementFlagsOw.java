// Stand-in for one of Google Analytics' phenotype flag classes (unidentified flags, named as ConfigSupplier's OW_*
// constants): the flag defaults ConfigSupplier reads.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlagsOw {
    public static long flagD() { return 0L; }
    public static long flagE() { return 0L; }
    public static long flagH() { return 0L; }
    public static long flagI() { return 0L; }
    public static long flagJ() { return 0L; }
    public static long flagM() { return 0L; }
    public static long flagN() { return 0L; }
}
