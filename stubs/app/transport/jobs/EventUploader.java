// Stand-in for datatransport's Uploader (library internal merged into ProfileRepository, on no user path).
package app.transport.jobs;

import android.content.Context;

import java.util.concurrent.Executor;

import app.transport.backend.BackendLookup;
import app.transport.store.EventStorage;
import app.transport.store.HealthMetricsStorage;
import app.transport.sync.SyncGuard;
import app.transport.time.TimeSource;

public class EventUploader {
    public EventUploader(Context context, BackendLookup backendRegistry, EventStorage eventStore,
                         JobScheduling workScheduler, Executor executor, SyncGuard guard, TimeSource clock,
                         TimeSource uptimeClock, HealthMetricsStorage clientHealthMetricsStore) {
    }
}
