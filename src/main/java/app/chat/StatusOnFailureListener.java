package app.chat;

import com.google.android.gms.tasks.OnFailureListener;

/** Block check of a chat failed: the chat stays open (not blocked). */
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
