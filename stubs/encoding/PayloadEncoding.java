// Stand-in for datatransport Encoding: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
