// Stand-in for Glide Resource: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package engine;

public final class ResourceRef {
    public Object value;

    public Object get() {
        return value;
    }
}
