// Stand-in for io.grpc.Attributes.Key: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package attributes;

public final class AttributeKey {
}
