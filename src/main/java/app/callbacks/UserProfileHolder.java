package app.callbacks;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.atomic.AtomicBoolean;

/** A row of the reported users list: the reported user's name and the report; its menu refreshes the profile. */
public final class UserProfileHolder extends RecyclerView.ViewHolder {

    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final FirebaseFirestore db;
    public final TextView name;
    public final TextView info;
    public String userId;

    public UserProfileHolder(View view, FirebaseFirestore db) {
        super(view);
        this.db = db;
        this.name = view.findViewById(R.id.row_name);
        this.info = view.findViewById(R.id.row_time);
    }

    /** Shows the user's current profile data. */
    public void showProfile(DocumentSnapshot doc) {
        if (doc.exists()) {
            name.setText(doc.getString("user_name"));
        } else {
            name.setText(R.string.posts_deleted_user);
        }
    }

    public void showMessage(String message) {
        Toast.makeText(itemView.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
