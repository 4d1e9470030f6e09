// Stand-in for Crashlytics CrashlyticsController uncaught-exception Callable: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package crash;

public final class CrashTask {
    public CrashController controller;
    public boolean includeSession;
}
