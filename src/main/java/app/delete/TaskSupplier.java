package app.delete;

import com.google.android.gms.tasks.Task;

// Supplies a task to run, possibly again on a retry.
public interface TaskSupplier {
    /**
     * Called again on every retry, so it must build a new task each time rather than return a
     * stored one.
     */
    Task get();
}
