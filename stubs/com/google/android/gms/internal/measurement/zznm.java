// Stand-in for Google Analytics' phenotype flag class zznm: the flag defaults ConfigSupplier reads.
package com.google.android.gms.internal.measurement;

public final class zznm {
    public static long zzA() { return 0L; }
    public static long zzE() { return 0L; }
    public static long zzg() { return 0L; }
    public static long zzv() { return 0L; }
    public static long zzz() { return 0L; }
    public static long zzH() { return 0L; }
    public static long zzL() { return 0L; }
    public static long zzs() { return 0L; }
}
