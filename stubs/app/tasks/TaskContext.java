// Stand-in for a library-internal call context
package app.tasks;

public class TaskContext {
}
