// Stand-in for Firebase datatransport's SynchronizationGuard.CriticalSection: a piece of work run under the guard.
package app.retry;

public interface DelayedRetryable {
    Object retry();
}
