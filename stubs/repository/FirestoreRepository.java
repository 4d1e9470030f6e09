// Stand-in for Crashlytics SessionReportingCoordinator: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package repository;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import workers.WorkerQueue;

public final class FirestoreRepository {
    public Task<Void> sendReports(String sessionId, WorkerQueue queue) {
        return Tasks.forResult(null);
    }
}
