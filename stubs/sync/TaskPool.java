// Stand-in for an unidentified sync library's callback pool and its executor.
package sync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class TaskPool {
    public final List<TaskCallback> callbacks = new ArrayList<>();
    public ExecutorService executor;
}
