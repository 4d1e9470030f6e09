// Stand-in for gRPC-OkHttp OkHttpClientTransport (logger name): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package framing;

public final class FrameCodec {
}
