package app.chat;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chat.thaidating.Message.MessageActivity;

/**
 * Results for the chat screen, by kind: 0 my name and photo, 1 the peer's (shown in the toolbar), 2 the peer's
 * status (toolbar subtitle), 3 the conversation was deleted (its disk cache is cleared, the screen closes).
 */
public final class ChatResultCallback implements ResultCallback {
    public final MessageActivity activity;
    public final int kind;

    public ChatResultCallback(MessageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        MessageActivity a = activity;
        if (kind == 3) a.adapter.diskCache.clear();
        if (a.isInactive()) return;
        switch (kind) {
            case 0 -> {
                ProfileValue p = (ProfileValue) result;
                a.senderName = p.name;
                a.senderPhoto = p.photo;
            }
            case 1 -> {
                ProfileValue p = (ProfileValue) result;
                if (p.name != null) a.receiverName = p.name;
                if (p.photo != null) a.receiverPhoto = p.photo;
                a.binding.nameText.setText(a.receiverName);
                if (a.receiverPhoto != null) Glide.with(a).load(a.receiverPhoto).circleCrop().into(a.binding.avatar);
            }
            case 2 -> {
                String status = (String) result;
                a.binding.statusText.setText(status);
                a.binding.statusText.setVisibility(status == null || status.isEmpty() ? View.GONE : View.VISIBLE);
            }
            default -> a.finish();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 3 && !activity.isInactive()) activity.showToastRes(com.chat.thaidating.R.string.chat_delete_failed);
    }
}
