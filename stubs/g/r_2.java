package g;

import android.content.Context;

/** Stand-in for appcompat 1.6's AppCompatDelegate statics (R8 name g.r_2), absent from appcompat 1.3.1. */
public final class r_2 {
    public static M.h c;
    public static boolean j;

    public static Object c() {
        return null;
    }

    public static void p(Context context) {
    }
}
