// Stand-in for a library-internal precondition helper
package app.tasks;

public class ComponentChecks {
    public static void requireInitialized(Object component) {
        if (component == null) throw new IllegalStateException("not initialized");
    }
}
