/*
 * Schedules a retry of a task supplier after a random back-off, counting attempts down. then()
 * passes successes and final failures through; otherwise it waits on the repository handler and
 * reruns the supplier through runWithRetry with one attempt fewer. retry() instead re-enqueues a
 * sync request on a SyncEngine dispatcher with the attempt raised by one.
 */
package app.delete;

import android.os.Handler;

import app.data.FirestoreRepository;

import app.retry.DelayedRetryable;

import app.sync.SyncEngine;
import app.sync.SyncRequest;

import app.util.RetryPoster;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

// Retries a task after a randomized back-off delay; also re-enqueues a sync request.
public final class RetryTask implements Continuation, TaskSupplier, DelayedRetryable {
    /**
     * Typed as Object: it is a FirestoreRepository for get() and then(), and a SyncEngine for
     * retry().
     */
    public final Object repository;
    public final Object task;
    public final int attempt;

    public RetryTask(int attempt, Object repository, Object task) {
        this.repository = repository;
        this.task = task;
        this.attempt = attempt;
    }

    public RetryTask(FirestoreRepository repository, int attempt, TaskSupplier task) {
        this.repository = repository;
        this.attempt = attempt;
        this.task = task;
    }

    @Override
    public Object retry() {
        ((SyncEngine) repository).dispatcher.enqueue((SyncRequest) task, attempt + 1, false);
        return null;
    }

    @Override
    public Task get() {
        // Decrementing here makes the count fall on each round, so the chain ends once then() sees
        // an attempt of 1 or less.
        return ((FirestoreRepository) repository).runWithRetry((TaskSupplier) task, attempt - 1);
    }

    @Override
    public Object then(Task task) {
        FirestoreRepository repository = (FirestoreRepository) this.repository;

        if (task.isSuccessful())
            return task;

        if (this.attempt <= 1 || ((CancellationCheck) repository.stopRequested).get())
            return task;

        // The base delay grows as the remaining attempts fall; the wait is random up to twice the base
        double baseDelay = Math.max(1, 4 - this.attempt) * 500L;
        // For example, attempt 3 gives a 500 ms base and a wait of 0 to 999 ms, and attempt 2
        // gives 1000 ms and 0 to 1999 ms. At attempt 4 or more the max holds the base at 500 ms.
        long calculatedDelay = (long) (Math.random() * baseDelay * 2.0);
        RetryTask toRun = new RetryTask(this.attempt, repository, (TaskSupplier) this.task);
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        ((Handler) repository.handler).postDelayed(new RetryPoster(22, toRun, source), calculatedDelay);
        // The returned task completes through source, which is handed to the RetryPoster posted
        // after the delay.
        return source.getTask();
    }
}
