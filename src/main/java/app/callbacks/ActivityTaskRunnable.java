package app.callbacks;

import android.content.SharedPreferences;

import java.util.Set;

import app.matching.LazyDataStore;

/** Merged Runnable: work handed to an executor or the main thread by several screens, by kind. */
public final class ActivityTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object value;

    public ActivityTaskRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: { // LazyDataStore: the pending ids are saved
                LazyDataStore store = (LazyDataStore) target;
                ((SharedPreferences) store.prefsOrUrl).edit().putStringSet("ids", (Set<String>) value).apply();
                break;
            }
            case 25: // widgets: end of ClickDispatcher's press-shrink, the view grows back
                ((android.view.View) value).animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
            default:
                break;
        }
    }
}
