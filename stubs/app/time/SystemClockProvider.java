// Stand-in for Crashlytics' CurrentTimeProvider (library internal merged into ProfileRepository, on no user path).
package app.time;

public class SystemClockProvider {
}
