/*
 * Creates threads whose name, priority and daemon flag depend on the variant given to the
 * constructor, so one factory class can serve several executors. All variants except 1 make daemon
 * threads. Variants 1, 3, 4 and any unmatched value drop to minimum priority.
 */
package app.listeners;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadLocalRandom;

public final class NamedThreadFactory implements ThreadFactory
{
    public final int variant;
    public NamedThreadFactory(int threadVariant) {
        variant = threadVariant;
    }

    @Override
    public final Thread newThread(Runnable r)
    {
        switch(variant) {
            case 0:
                // Starts from the default factory's thread, which gives it that factory's thread
                // group and normal priority, then renames it with its id; for example, id 42 gives
                // settings-disk-42.
                final Thread bgt = Executors.defaultThreadFactory().newThread(r);
                bgt.setName("settings-disk-" + bgt.getId());
                bgt.setDaemon(true);
                return bgt;
            case 1:
                Thread t = new Thread(r, "MetricsWorker");
                t.setPriority(Thread.MIN_PRIORITY);
                return t;
            case 2:
                final Thread fcm = new Thread(r, "FCM");
                fcm.setDaemon(true);
                return fcm;
            case 3:
                // nextInt(99) yields 0 to 98, so names run from IL-0 to IL-98 and can repeat
                // across threads.
                final Thread n1 = new Thread(r, "IL-" + ThreadLocalRandom.current().nextInt(99));
                n1.setPriority(Thread.MIN_PRIORITY);
                n1.setDaemon(true);
                return n1;
            case 4:
                final Thread n2 = new Thread(r, "FC-" + ThreadLocalRandom.current().nextInt(99));
                n2.setPriority(Thread.MIN_PRIORITY);
                n2.setDaemon(true);
                return n2;
            default:
                final Thread n3 = new Thread(r, "ImgProc");
                n3.setPriority(Thread.MIN_PRIORITY);
                n3.setDaemon(true);
                return n3;
        }
    }
}
