// Stand-in for play-services-base's TaskUtil result callback
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultCallback {
    public final TaskCompletionSource source;

    public TaskResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    public void complete(Object result) {
        source.trySetResult(result);
    }
}
