/*
 * Runs a Firestore write batch for a DataRepository: a Consumer fills the batch, and a Runnable is
 * handed on to the success and failure handlers. With kind 0 it builds and commits the batch
 * directly unless the repository state is 3. A failed commit goes to FailureHandler. An exception
 * while building passes a kind 1 retry to handleFailure. Every other kind defers to runBatch.
 */
package app.matching;

import app.callbacks.BatchCallback;

import com.google.firebase.firestore.WriteBatch;

import androidx.core.util.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.FailureHandler;

public final class BatchRunnable implements Runnable {
    public final DataRepository owner;
    public final Runnable callback;
    public final Consumer writer;
    public final int kind;

    public BatchRunnable(DataRepository owner, Consumer writer, Runnable callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.writer = writer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Consumer writer = this.writer;
        Runnable action = this.callback;
        DataRepository swipeTab = this.owner;
        switch (kind) {
            case 0:
                AtomicInteger stage = swipeTab.state;
                // State 3 stops all work. It is an AtomicInteger read again in the catch, so a
                // change made while the batch was built also cancels the retry.
                if (stage.get() != 3) {
                    try {
                        WriteBatch batch = swipeTab.firestore.batch();
                        writer.accept(batch);
                        batch.commit().addOnSuccessListener(new BatchCallback(9, swipeTab, action)).addOnFailureListener(new FailureHandler(swipeTab, writer, action, 1));
                    } catch (Exception e) {
                        if (stage.get() != 3) {
                            swipeTab.handleFailure("Batch operation failed", new BatchRunnable(swipeTab, writer, action, 1));
                        }
                    }
                }
                break;
            case 1:
                swipeTab.runBatch(writer, action);
                break;
            default:
                swipeTab.runBatch(writer, action);
                break;
        }
    }
}
