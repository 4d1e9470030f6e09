package app.matching;

import P.a_2;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConsumeSuccessListener implements OnSuccessListener {

    public final int kind;
    public final DataRepository owner;
    public final a_2 consumer;

    public ConsumeSuccessListener(DataRepository dataRepository,
            a_2 consumer, int i) {
        kind = i;
        owner = dataRepository;
        this.consumer = consumer;
    }

    @Override
    public final void onSuccess(Object obj) {
        final a_2 consumer = this.consumer;
        final DataRepository owner = this.owner;
        switch (kind) {
            case 0 -> {
                String[] strArr = DataRepository.COLLECTIONS;
                if (owner.isActive()) {
                    DataRepository.MAIN_HANDLER.post(new ConsumerRunnable(consumer, obj, 1));
                } else {
                    owner.loadState.set(0);
                }
            }
            default -> {
                String[] strArr = DataRepository.COLLECTIONS;
                if (owner.isActive()) {
                    DataRepository.MAIN_HANDLER.post(new ConsumerRunnable(consumer, obj, 2));
                } else {
                    owner.loadState.set(0);
                }
            }
        }
    }
}
