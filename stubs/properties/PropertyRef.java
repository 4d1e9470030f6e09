package properties;

/** Stand-in for kotlin.reflect.KProperty. */
public interface PropertyRef {
}
