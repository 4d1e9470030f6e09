// Stand-in for gRPC OkHttpFrameLogger.Direction name helper (obfuscated name): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package androidx.fragment.app;

public final class A0_2 {
    public static String A(int direction) {
        return direction == 1 ? "INBOUND" : "OUTBOUND";
    }
}
