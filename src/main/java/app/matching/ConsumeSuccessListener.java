/*
 * Hands a Task success result to a Consumer on the main thread. If the owning DataRepository is
 * still active, the result is wrapped in a ConsumerRunnable and posted to
 * DataRepository.mainHandler. If the repository is no longer active, its loadState is set back to
 * 0 so that a later load can start.
 */
package app.matching;

import androidx.core.util.Consumer;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConsumeSuccessListener implements OnSuccessListener {

    public final int kind;
    public final DataRepository owner;
    public final Consumer consumer;

    public ConsumeSuccessListener(DataRepository dataRepository,
            Consumer consumer, int i) {
        kind = i;
        owner = dataRepository;
        this.consumer = consumer;
    }

    @Override
    public final void onSuccess(Object obj) {
        final Consumer consumer = this.consumer;
        final DataRepository owner = this.owner;
        // Kind 0 posts a ConsumerRunnable of kind 1, and any other kind posts one of kind 2. Both
        // of those kinds end in consumer.accept(obj), so the two branches behave the same.
        switch (kind) {
            case 0 -> {
                if (owner.isActive()) {
                    DataRepository.mainHandler.post(new ConsumerRunnable(consumer, obj, 1));
                } else {
                    owner.loadState.set(0);
                }
            }
            default -> {
                if (owner.isActive()) {
                    DataRepository.mainHandler.post(new ConsumerRunnable(consumer, obj, 2));
                } else {
                    owner.loadState.set(0);
                }
            }
        }
    }
}
