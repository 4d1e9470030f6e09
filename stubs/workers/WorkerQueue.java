// Stand-in for Crashlytics CrashlyticsWorker: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package workers;

public final class WorkerQueue {
}
