// Stand-in for datatransport's ClientHealthMetricsStore (library internal merged into ProfileRepository, on no user path).
package app.transport.store;

public interface HealthMetricsStorage {
}
