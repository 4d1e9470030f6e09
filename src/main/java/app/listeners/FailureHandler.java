package app.listeners;

import android.util.ArrayMap;

import app.matching.BatchRunnable;
import app.matching.DataRepository;
import app.profile.ProfileRepository;
import com.chat.thaidating.Settings.AccountSettings;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.util.Consumer;

public final class FailureHandler implements OnFailureListener {
    public final int kind;

    public final Object target;

    public final Object payload;

    public final Object extra;

    public FailureHandler(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                AccountSettings accountSettings = (AccountSettings) this.target;
                ArrayMap<String, Object> data = (ArrayMap<String, Object>) this.payload;
                HashMap<String, Object> rsData = (HashMap<String, Object>) this.extra;
                if (!accountSettings.stopped.get()) {
                    accountSettings.mainHandler.post(new SettingsTask(accountSettings, 7));
                }
                accountSettings.fieldsCache.set(data);
                accountSettings.detailsCache.set(rsData);
                break;
            case 1:
                DataRepository dataRepository = (DataRepository) this.target;
                Consumer callback = (Consumer) this.payload;
                Runnable complete = (Runnable) this.extra;
                if (dataRepository.state.get() != 3) {
                    dataRepository.handleFailure("Batch operation failed", new BatchRunnable(dataRepository, callback, complete, 2));
                }
                break;
            default:
                ProfileRepository profileRepository = (ProfileRepository) this.target;
                String key = (String) this.payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.extra;
                ((ConcurrentHashMap) profileRepository.pendingRequests).remove(key, taskCompletionSource);
                taskCompletionSource.trySetResult(null);
                break;
        }
    }
}
