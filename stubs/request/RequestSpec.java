// Stand-in for gRPC-OkHttp proxy Request.Builder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package request;

public final class RequestSpec {
}
