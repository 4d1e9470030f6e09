// Stand-in for a GMS task completion listener: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package listeners;

public final class CompletionListener {
    public final Object owner;
    public final int kind;

    public CompletionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
