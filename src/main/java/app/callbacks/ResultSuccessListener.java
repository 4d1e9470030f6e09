package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.chat.ChatActivityCallbacks;

/** Block check of a chat, second step (users/{me}/block/{other}): blocked when the document exists. */
public final class ResultSuccessListener implements OnSuccessListener {

    public final int kind;
    public final ChatActivityCallbacks callback;

    public ResultSuccessListener(ChatActivityCallbacks callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        boolean blocked = ((DocumentSnapshot) result).exists();
        callback.refreshState(!blocked, blocked);
    }
}
