package u0;

/** Stand-in for androidx.profileinstaller's Executor of the profile write (R8 name u0.c_2). */
public final class c_2 {
}
