package u0;

import android.content.Context;

/** Stand-in for androidx.profileinstaller.ProfileInstaller (R8 name u0.e_2): writeProfile and its diagnostics. */
public final class e_2 {
    public static final Object a = new Object();

    public static void t(Context context, c_2 executor, Object diagnostics, boolean force) {
    }
}
