package app.matching;

import P.a_2;

public final class ConsumerRunnable implements Runnable {

    public final int kind;
    public final a_2 consumer;
    public final Object value;

    public ConsumerRunnable(a_2 consumer, Object obj, int i) {
        kind = i;
        this.consumer = consumer;
        value = obj;
    }

    @Override
    public final void run() {
        Object value = this.value;
        a_2 consumer = this.consumer;
        switch (kind) {
            case 0 -> {
                String[] strArr = DataRepository.COLLECTIONS;
                consumer.accept(value);
            }
            case 1 -> {
                String[] strArr = DataRepository.COLLECTIONS;
                consumer.accept(value);
            }
            default -> {
                String[] strArr = DataRepository.COLLECTIONS;
                consumer.accept(value);
            }
        }
    }
}
