// Stand-in for a library-internal measurement record
package app.tasks;

public class TaskRecord {
    public Object data;
}
