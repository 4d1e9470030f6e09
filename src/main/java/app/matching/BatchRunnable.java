package app.matching;

import app.callbacks.BatchCallback;

import com.google.firebase.firestore.WriteBatch;

import function.AdminCallback;

import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.FailureHandler;

public final class BatchRunnable implements Runnable {
    public final DataRepository owner;
    public final Runnable callback;
    public final AdminCallback writer;
    public final int kind;

    public BatchRunnable(DataRepository owner, AdminCallback writer, Runnable callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.writer = writer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdminCallback writer = this.writer;
        Runnable action = this.callback;
        DataRepository prefs = this.owner;
        switch (kind) {
            case 0:
                AtomicInteger stage = prefs.writeState;
                if (stage.get() != 3) {
                    try {
                        WriteBatch batch = prefs.firestore.batch();
                        writer.accept(batch);
                        batch.commit().addOnSuccessListener(new BatchCallback(9, prefs, action)).addOnFailureListener(new FailureHandler(prefs, writer, action, 1));
                    } catch (Exception e) {
                        if (stage.get() != 3) {
                            prefs.scheduleRetry("Batch operation failed", new BatchRunnable(prefs, writer, action, 1));
                        }
                    }
                }
                break;
            case 1:
                String[] keys = DataRepository.KEYS;
                prefs.runBatch(writer, action);
                break;
            default:
                String[] keys2 = DataRepository.KEYS;
                prefs.runBatch(writer, action);
                break;
        }
    }
}
