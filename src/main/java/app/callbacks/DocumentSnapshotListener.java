package app.callbacks;

import com.chat.thaidating.Settings.AccountSettings;
import com.google.android.gms.tasks.OnFailureListener;

import app.listeners.SettingsTask;

public final class DocumentSnapshotListener implements OnFailureListener {
    public final AccountSettings settings;
    public final int kind;

    public DocumentSnapshotListener(AccountSettings settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        if (!settings.stopped.get()) settings.mainHandler.post(new SettingsTask(settings, kind));
    }
}
