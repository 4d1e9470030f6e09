/*
 * Runs one UI step on a MessageActivity, chosen by type. Types 0 to 7 each act directly: show the
 * retry-send menu item, scroll the list to the bottom, show a send-failed toast, reload user info
 * or messages, dismiss the progress dialog, or refresh the chat. Any other type posts a fresh
 * type-0 task to the activity's uiHandler. Instances also serve as callbacks; ChatClickListener
 * passes types 1 and 2 to sendMessage as its success and failure actions.
 */
package app.chat;

import android.view.MenuItem;

import app.listeners.MultiTaskRunnable;
import app.widget.AccountState;
import app.widget.ExecutorHolder;

import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;

import java.util.concurrent.ExecutorService;

/**
 * Runs one of several MessageActivity UI actions, selected by type.
 */
public final class ActivityUiTask implements Runnable {

    public final int type;
    public final MessageActivity activity;

    public ActivityUiTask(MessageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                MessageActivity activity = this.activity;
                // With a null optionsMenu the whole step is skipped, including the
                // MultiTaskRunnable below.
                if (activity.optionsMenu != null) {
                    ExecutorService executor = ExecutorHolder.executor;
                    if (AccountState.instance.isActive()) {
                        MenuItem item = activity.optionsMenu.findItem(R.id.retry_send);
                        if (item != null) item.setVisible(true);
                    }
                    // isActive() is queried again here rather than reused, so the runnable gets
                    // the state current at this moment.
                    new MultiTaskRunnable(activity, AccountState.instance.isActive(), 4).run();
                }
            }
            case 1 -> {
                MessageActivity activity = this.activity;
                // The scroll runs only if the activity is not destroyed and both adapter and
                // binding exist, so a send callback arriving after teardown does nothing.
                if (!activity.isDestroyed()) {
                    MessageAdapter adapter = activity.adapter;
                    if (adapter != null && activity.binding != null) adapter.scrollToBottom();
                }
            }
            case 2 -> {
                activity.showToastRes(R.string.send_failed);
            }
            case 3 -> {
                activity.loadUserInfo();
            }
            case 4 -> {
                activity.loadMessages();
            }
            case 5 -> {
                MessageActivity activity = this.activity;
                // User info is reloaded only while the sender name or photo is still missing, and
                // never while the activity is finishing.
                if ((activity.senderName == null || activity.senderPhoto == null) && !activity.isFinishing()) {
                    activity.loadUserInfo();
                }
            }
            case 6 -> {
                MessageActivity activity = this.activity;
                // Any exception from checking or dismissing the dialog is swallowed, including a
                // NullPointerException when progressDialog is null.
                try {
                    if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            case 7 -> {
                activity.refreshChat();
            }
            default -> {
                MessageActivity activity = this.activity;
                // Unknown types do not act inline; they defer the type-0 work through the handler.
                activity.uiHandler.post(new ActivityUiTask(activity, 0));
            }

        }
    }
}
