package O2;

/** Stand-in for ProviderInstaller's GoogleApiAvailabilityLight holder (R8 name O2.a_2). */
public final class a_2 {
    public static final q2.f_2 a = new q2.f_2();
}
