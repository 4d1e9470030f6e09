package app.listeners;

import androidx.core.util.Consumer;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import app.matching.ConsumeSuccessListener;
import app.matching.DataRepository;
import app.matching.MessageFailureListener;

/** A read from the local cache failed: the server's answer (already asked for) is used instead. */
public final class ProfileLoadFailureListener implements OnFailureListener {

    public final int kind;
    public final String message;
    public final DataRepository owner;
    public final Task serverTask;
    public final Consumer consumer;

    public ProfileLoadFailureListener(int kind, String message, DataRepository owner, Task serverTask, Consumer consumer) {
        this.kind = kind;
        this.message = message;
        this.owner = owner;
        this.serverTask = serverTask;
        this.consumer = consumer;
    }

    @Override
    public void onFailure(Exception e) {
        if (owner.isActive()) {
            serverTask.addOnSuccessListener(new ConsumeSuccessListener(owner, consumer, 1))
                    .addOnFailureListener(new MessageFailureListener(owner, message, 1));
        }
    }
}
