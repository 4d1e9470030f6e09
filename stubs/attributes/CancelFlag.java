// Stand-in for io.grpc.SynchronizationContext ManagedRunnable (its cancelled flag): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package attributes;

public final class CancelFlag {
    public boolean cancelled;
}
