/*
 * Click handler whose type picks a chat action on a MessageActivity. Type 0 opens an image
 * chooser, 1 sends the typed text, 2 requests the other user's profile, and any other value
 * finishes the activity. Sending first checks the send-block state, then rejects empty input, then
 * checks chat restriction. Only then does it hand the text to ChatRepository.sendMessage.
 */
package app.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.profile.ProfileRepository;

import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;

/**
 * onClick(View) switches on the type field to dispatch to MessageActivity methods.
 */
public final class ChatClickListener implements View.OnClickListener {

    public final int type;
    public final MessageActivity activity;

    public ChatClickListener(MessageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0 -> {
                MessageActivity activity = this.activity;
                // The restriction check gets null as the message text, because picking an image
                // has no text yet.
                if (!activity.isChatRestricted(activity.otherUserId, null)) {
                    try {
                        Intent intent = Intent.createChooser(new Intent("android.intent.action.GET_CONTENT")
                                .setType("image/*"), "Select Image");
                        activity.imagePicker.launch(intent);
                    } catch (Exception e) {
                    }
                }
            }
            case 1 -> {
                MessageActivity activity = this.activity;
                if (!activity.isSendBlocked()) {
                    // The text is trimmed, so input of only whitespace counts as empty and shows
                    // the prompt toast.
                    String messageText = ((EditText) activity.binding.messageInput).getText().toString().trim();
                    if (messageText.isEmpty()) {
                        activity.showToastRes(R.string.please_type_message);
                    } else if (!activity.isChatRestricted(activity.otherUserId, messageText)) {
                        ChatRepository repository = activity.chatRepository;
                        String currentUserId = activity.currentUserId;
                        // ActivityUiTask type 1 scrolls to the bottom on success, and type 2
                        // toasts send-failed on failure. The image URL is null for text. The input
                        // is cleared right after this call, before the outcome of the write is
                        // known.
                        repository.sendMessage(currentUserId, activity.otherUserId, messageText, null, activity.senderName, activity.senderPhoto, activity.receiverName, activity.receiverPhoto, new ActivityUiTask(activity, 1), new ActivityUiTask(activity, 2));
                        ((EditText) activity.binding.messageInput).setText("");
                    }
                }
            }
            case 2 -> {
                MessageActivity activity = this.activity;
                // ChatActivityCallbacks.onResult shows the user-not-found toast whatever result
                // string arrives.
                ProfileRepository.getInstance(activity).requestProfile(activity.otherUserId, new ChatActivityCallbacks(activity));
            }
            default -> {
                activity.finish();
            }
        }
    }

}
