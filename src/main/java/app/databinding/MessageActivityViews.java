package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;

/** The views of the chat screen (layout activity_message). */
public final class MessageActivityViews {
    public final View root;
    public final Toolbar toolbar;
    public final View backButton;
    public final View peer;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView statusText;
    public final RecyclerView messageList;
    public final TextView blockedText;
    public final View attachButton;
    public final EditText messageInput;
    public final View sendButton;

    public MessageActivityViews(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.message_toolbar);
        backButton = root.findViewById(R.id.message_back);
        peer = root.findViewById(R.id.message_peer);
        avatar = root.findViewById(R.id.message_avatar);
        nameText = root.findViewById(R.id.message_name);
        statusText = root.findViewById(R.id.message_status);
        messageList = root.findViewById(R.id.message_list);
        blockedText = root.findViewById(R.id.message_blocked);
        attachButton = root.findViewById(R.id.message_attach);
        messageInput = root.findViewById(R.id.message_input);
        sendButton = root.findViewById(R.id.message_send);
    }
}
