// Stand-in for kotlin.reflect.KProperty.
package properties;

public interface PropertyRef {
}
