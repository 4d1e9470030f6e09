package app.widget;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, now or after a delay. */
public final class MainExecutor extends Handler {

    public static final MainExecutor instance = new MainExecutor();

    public MainExecutor() {
        super(Looper.getMainLooper());
    }
}
