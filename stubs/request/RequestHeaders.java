// Stand-in for gRPC-OkHttp's proxy request Headers, built from the request's builder.
package request;

public final class RequestHeaders {
    public final Object spec;

    public RequestHeaders(Object spec) {
        this.spec = spec;
    }
}
