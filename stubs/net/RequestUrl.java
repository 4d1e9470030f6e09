// Stand-in for gRPC-OkHttp proxy HttpUrl: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package net;

public final class RequestUrl {
}
