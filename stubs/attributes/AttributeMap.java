// Stand-in for io.grpc.Attributes: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package attributes;

import java.util.IdentityHashMap;

public final class AttributeMap {
    public final IdentityHashMap entries;

    public AttributeMap(IdentityHashMap entries) {
        this.entries = entries;
    }
}
