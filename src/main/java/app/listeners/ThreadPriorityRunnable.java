package app.listeners;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ThreadPriorityRunnable implements Runnable {
    public final int kind;

    public ThreadPriorityRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                break;
            case 1:
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                break;
            default:
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
        }
    }
}
