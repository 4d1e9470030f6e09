// Stand-in for datatransport Transformer: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package functions;

public final class Callbacks {
    public final int kind;

    public Callbacks(int kind) {
        this.kind = kind;
    }
}
