// Stand-in for Crashlytics AnalyticsEventReceiver: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package analytics;

public interface EventReceiver {
    void onEvent(String name, android.os.Bundle params);
}
