package app.chat;

import com.chat.thaidating.Message.MessageActivity;

/** The chat screen a photo upload reports to. */
public final class ChatUploadListener {
    public final MessageActivity activity;

    public ChatUploadListener(MessageActivity activity) {
        this.activity = activity;
    }
}
