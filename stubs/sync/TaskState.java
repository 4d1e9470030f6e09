// Stand-in for an unidentified sync library's task state.
package sync;

public class TaskState {
    public int status;
}
