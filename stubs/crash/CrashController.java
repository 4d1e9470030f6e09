// Stand-in for Crashlytics CrashlyticsController: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package crash;

import com.google.android.gms.tasks.Task;

import repository.FirestoreRepository;
import workers.WorkerQueue;

public final class CrashController {
    public FirestoreRepository repository;
    public final Workers workers = new Workers();
    public Task<Void> pendingTask;

    public static Task pendingTask(CrashController controller) {
        return controller.pendingTask;
    }

    public static final class Workers {
        public final WorkerQueue common = new WorkerQueue();
    }
}
