package app.chat;

import com.google.android.gms.tasks.OnFailureListener;

/** Block check of a chat failed: nothing may be sent (refreshState(false, ...) means sending is not allowed). */
public final class StatusOnFailureListener implements OnFailureListener {

    public final int kind;
    public final ChatActivityCallbacks callback;

    public StatusOnFailureListener(ChatActivityCallbacks callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.refreshState(false, false);
    }
}
