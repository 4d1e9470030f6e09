package app.tasks;

import app.chat.ChatUploadListener;

import com.chat.thaidating.Message.MessageActivity;

/** Carries a chat photo upload: who it reports to (listener, a ChatUploadListener) and its error report. */
public final class ChatHolder {
    public final Object listener;

    public ChatHolder(ChatUploadListener listener) {
        this.listener = listener;
    }

    /** On the main thread: the progress goes away and the error shows. */
    public void reportError(String message) {
        MessageActivity activity = ((ChatUploadListener) listener).activity;
        activity.hideProgress();
        activity.showToast(message);
    }
}
