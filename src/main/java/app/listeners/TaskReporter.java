package app.listeners;

import android.content.Context;

import com.chat.thaidating.Settings.PrivacyActivity;
import com.chat.thaidating.Settings.SettingsActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.constraint.KeyedValueBase;

public final class TaskReporter implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskReporter(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public TaskReporter(Object target, Object first, Object second) {
        this(target, first, second, 3);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                final PrivacyActivity activity = (PrivacyActivity) target;
                String uid = (String) first;
                if (uid == null) {
                    activity.handler.post(new PrivacyRunnable(activity, 4));
                    return;
                }
                ((FirebaseFirestore) second).collection("users").document(uid).get()
                        .addOnSuccessListener(doc -> {
                            for (int code : PrivacyActivity.settingCodes) {
                                String key = KeyedValueBase.keyFor(code);
                                String value = doc.getString(key);
                                try (KeyLock lock = activity.locks.acquire(key.hashCode())) {
                                    activity.store.put(value == null ? "no" : value, key);
                                }
                            }
                            activity.handler.post(new PrivacyRunnable(activity, 1));
                            activity.handler.post(new PrivacyRunnable(activity, 0));
                        })
                        .addOnFailureListener(new FailureListener(activity, 1));
                return;
            }
            case 4: {
                SettingsActivity activity = (SettingsActivity) target;
                Context context = activity.contextRef != null ? activity.contextRef.get() : null;
                if (context != null) {
                    context.getSharedPreferences("SettingsCache", Context.MODE_PRIVATE).edit().putBoolean((String) second, (Boolean) first).apply();
                }
                return;
            }
            default:
                if (second instanceof Runnable) ((Runnable) second).run();
                break;
        }
    }
}
