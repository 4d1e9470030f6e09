package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background executor for small writes (the priority is only a hint). */
public final class TaskExecutor {

    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task, int priority) {
        executor.execute(task);
    }
}
