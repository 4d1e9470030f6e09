// Stand-in for Glide MultiClassKey: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package util;

public final class ClassTripleKey {
    public final Class first, second, third;

    public ClassTripleKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
