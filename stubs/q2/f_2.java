package q2;

/** Stand-in for com.google.android.gms.common.GoogleApiAvailabilityLight (R8 name q2.f_2). */
public class f_2 {
}
