// Stand-in for a library-internal Supplier
package app.functional;

public interface ValueProvider {
    Object get();
}
