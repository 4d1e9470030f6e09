// Stand-in for gRPC-OkHttp ErrorCode: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package protocol;

public final class StreamError {
}
