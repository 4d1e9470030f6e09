package app.chat;

import android.content.Context;
import android.content.Intent;

import app.profile.ProfileIdCallback;

import com.chat.thaidating.Message.FullImageActivity;
import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;

/**
 * Callback used by MessageActivity for:
 * - ProfileIdCallback: profile request result
 * - KeyListener: image opening
 */
public final class ChatActivityCallbacks implements ProfileIdCallback, KeyListener {

    public final MessageActivity activity;

    public ChatActivityCallbacks(MessageActivity activity) {
        this.activity = activity;
    }

    /**
     * ProfileIdCallback implementation: shows a message on the activity
     */
    @Override
    public void onResult(String result) {
        MessageActivity activity = this.activity;
        activity.showToast(activity.getString(R.string.user_not_found));
    }

    /**
     * KeyListener implementation: open full image
     */
    @Override
    public void openFullImage(String url) {
        Context context = activity;
        Intent intent = new Intent(context, FullImageActivity.class);
        intent.putExtra("image_url", url);
        context.startActivity(intent);
    }

    /**
     * Updates the activity's block state.
     */
    public void refreshState(boolean sendAllowed, boolean chatBlocked) {
        MessageActivity activity = this.activity;
        activity.sendAllowed = sendAllowed;
        activity.chatBlocked = chatBlocked;
        // Both flags and stateReady are assigned before applyBlockState runs.
        activity.stateReady = true;
        activity.applyBlockState();
    }
}
