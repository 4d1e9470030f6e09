// Stand-in for javax.inject.Provider (datatransport's dependency injection), not on the class path; only the
// member that ProfileRepository's merged library code calls.
package app.inject;

public interface InstanceProvider {
    Object get();
}
