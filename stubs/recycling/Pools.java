// Stand-in for Glide FactoryPools: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package recycling;

import factories.ObjectFactory;
import text.ObjectPool;

public final class Pools {
    public static ObjectPool synchronizedPool(int size, ObjectFactory factory) {
        return new ObjectPool();
    }
}
