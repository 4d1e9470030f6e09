// Stand-in for a library-internal Function
package app.functional;

public interface ValueFunction {
    Object apply(Object value);
}
