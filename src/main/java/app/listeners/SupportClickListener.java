package app.listeners;

import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.callbacks.ActivityCallback;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SupportActivity;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public final class SupportClickListener implements View.OnClickListener {
    public final int kind;

    public final SupportActivity activity;

    public SupportClickListener(SupportActivity supportActivity, int kind) {
        this.kind = kind;
        this.activity = supportActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                SupportActivity supportActivity = this.activity;
                if (!supportActivity.sending.compareAndSet(false, true)) break;
                String supportText = ((EditText) supportActivity.binding.messageInput).getText().toString().trim();
                if (supportText.isEmpty()) {
                    supportActivity.sending.set(false);
                    Toast.makeText(supportActivity.getApplicationContext(), R.string.support_err_text, Toast.LENGTH_SHORT).show();
                } else if (supportActivity.selectedTopics.isEmpty()) {
                    supportActivity.sending.set(false);
                    Toast.makeText(supportActivity.getApplicationContext(), R.string.support_err_verifyType, Toast.LENGTH_SHORT).show();
                } else {

                    ((Button) supportActivity.binding.sendButton).setEnabled(false);
                    Map<String, Object> data = new ArrayMap<>(5);
                    data.put("support_user", supportActivity.userId);
                    data.put("support_name", supportActivity.userName);
                    data.put("support_date", FieldValue.serverTimestamp());
                    data.put("support_info", supportActivity.selectedTopics);
                    data.put("support_texts", supportText);
                    supportActivity.firestore.collection("supports").document().set(data).addOnSuccessListener(supportActivity, new ActivityCallback(supportActivity, 6)).addOnFailureListener(supportActivity, new FailureListener(supportActivity, 3));
                }
                break;
        }
    }
}
