package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

/** Rows of the chats tab: the peer's photo and name, the last message, the unread count; a tap opens the chat. */
public final class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.Row> {
    public List<DocumentSnapshot> chats = new ArrayList<>();

    public static final class Row extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView photo;
        public final TextView name, message, unread;
        public DocumentSnapshot chat;

        public Row(View v) {
            super(v);
            photo = v.findViewById(R.id.chat_row_photo);
            name = v.findViewById(R.id.chat_row_name);
            message = v.findViewById(R.id.chat_row_message);
            unread = v.findViewById(R.id.chat_row_unread);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            context.startActivity(new Intent(context, MessageActivity.class)
                    .putExtra("user_uid", chat.getId())
                    .putExtra("user_name", chat.getString("user_name"))
                    .putExtra("user_image", chat.getString("user_image")));
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        DocumentSnapshot chat = chats.get(position);
        row.chat = chat;
        row.name.setText(chat.getString("user_name"));
        row.message.setText(chat.getString("chat_message"));
        Long unread = chat.getLong("user_unread");
        row.unread.setText(unread != null ? String.valueOf(unread) : "");
        row.unread.setVisibility(unread != null && unread > 0 ? View.VISIBLE : View.GONE);
        String photo = chat.getString("user_image");
        if (photo != null) Glide.with(row.photo).load(photo).circleCrop().into(row.photo);
        else Glide.with(row.photo).clear(row.photo);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }
}
