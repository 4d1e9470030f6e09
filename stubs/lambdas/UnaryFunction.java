// Stand-in for kotlin.jvm.functions.Function1.
package lambdas;

public interface UnaryFunction {
    Object invoke(Object value);
}
