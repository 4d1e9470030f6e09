// Stand-in for Glide FactoryPools.Factory (SafeKeyGenerator digest factory): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package factories;

public final class ObjectFactory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }
}
