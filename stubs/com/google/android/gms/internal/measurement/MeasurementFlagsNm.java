// Stand-in for one of Google Analytics' phenotype flag classes (unidentified flags, named as ConfigSupplier's NM_*
// constants): the flag defaults ConfigSupplier reads.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlagsNm {
    public static long flagA() { return 0L; }
    public static long flagE() { return 0L; }
    public static long flagG() { return 0L; }
    public static long flagV() { return 0L; }
    public static long flagZ() { return 0L; }
    public static long flagH() { return 0L; }
    public static long flagL() { return 0L; }
    public static long flagS() { return 0L; }
}
