// Stand-in for a GMS task aggregator: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package tasks;

public final class TaskHolder {
    public PendingTask task;

    public static final class PendingTask {
        public void addCompletionListener(Object listener) {
        }
    }
}
