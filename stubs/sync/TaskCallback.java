// Stand-in for an unidentified sync library's task callback.
package sync;

public interface TaskCallback {
    void invoke(Object result);
}
