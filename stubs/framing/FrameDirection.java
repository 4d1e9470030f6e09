// Stand-in for gRPC-OkHttp's OkHttpFrameLogger.Direction: A gives the name of a direction (1 inbound, else outbound).
package framing;

public final class FrameDirection {
    public static String A(int direction) {
        return direction == 1 ? "INBOUND" : "OUTBOUND";
    }
}
