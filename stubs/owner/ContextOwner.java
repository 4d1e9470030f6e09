// Stand-in for an unidentified library owner object: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package owner;

public final class ContextOwner {
}
