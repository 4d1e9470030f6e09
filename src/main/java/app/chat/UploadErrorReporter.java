/*
 * Reports an image-upload problem for a ChatHolder, with type choosing the message. Type 0 shows
 * the send-failed toast on the MessageActivity reached through the holder's ChatUploadListener.
 * Types 1 to 5 pass a fixed error string to holder.reportError, and any other value reports a
 * generic upload failure.
 */
package app.chat;

import app.tasks.ChatHolder;

import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;

public final class UploadErrorReporter implements Runnable {

    public final int type;
    public final ChatHolder holder;

    public UploadErrorReporter(ChatHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (type) {
            case 0 -> {
                // Type 0 needs holder.listener to be a ChatUploadListener; otherwise the cast
                // throws ClassCastException.
                MessageActivity activity = ((ChatUploadListener) holder.listener).activity;
                activity.showToastRes(R.string.send_failed);
            }
            case 1 ->
                    holder.reportError("Failed to get download URL");
            case 2 ->
                    holder.reportError("Failed to load image");
            case 3 ->
                    holder.reportError("Failed to compress image");
            case 4 ->
                    holder.reportError("Out of memory");
            case 5 ->
                    holder.reportError("Processing failed");
            // This covers negative values and values above 5.
            default ->
                    holder.reportError("Failed to upload image");
        }
    }
}
