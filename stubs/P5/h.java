package P5;

/** Stand-in for kotlin.jvm.internal.Intrinsics (R8 name P5.h): checkNotNullParameter. */
public final class h {
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
