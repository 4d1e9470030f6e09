// Stand-in for gRPC-OkHttp proxy Headers (obfuscated name): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package androidx.lifecycle;

public final class I_2 {
    public final Object spec;

    public I_2(Object spec) {
        this.spec = spec;
    }
}
