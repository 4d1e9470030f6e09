// Stand-in for Glide Options: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package load;

public final class EncodeOptions {
}
