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
        DataRepository prefs = this.owner;
        switch (kind) {
            case 0:
                AtomicInteger stage = prefs.state;
                if (stage.get() != 3) {
                    try {
                        WriteBatch batch = prefs.firestore.batch();
                        writer.accept(batch);
                        batch.commit().addOnSuccessListener(new BatchCallback(9, prefs, action)).addOnFailureListener(new FailureHandler(prefs, writer, action, 1));
                    } catch (Exception e) {
                        if (stage.get() != 3) {
                            prefs.handleFailure("Batch operation failed", new BatchRunnable(prefs, writer, action, 1));
                        }
                    }
                }
                break;
            case 1:
                prefs.runBatch(writer, action);
                break;
            default:
                prefs.runBatch(writer, action);
                break;
        }
    }
}
