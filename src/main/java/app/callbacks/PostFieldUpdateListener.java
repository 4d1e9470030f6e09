package app.callbacks;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import app.ui.misc.Helpers;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PostFieldUpdateListener implements OnSuccessListener {
    public final int kind;
    public final RecyclerView.ViewHolder owner;
    public final Object target;
    public final Object title;
    public final boolean flag;

    public PostFieldUpdateListener(PostViewHolder owner, String target, String title, boolean flag) {
        kind = 0;
        this.owner = owner;
        this.target = target;
        this.title = title;
        this.flag = flag;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (kind) {
            case 0:
                DocumentSnapshot snapshot = (DocumentSnapshot) object;
                PostViewHolder postViewHolder = (PostViewHolder) owner;
                if (!postViewHolder.locked) {
                    if (!snapshot.exists()) {
                        Toast.makeText(postViewHolder.context, "Post is removed or deleted", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        String fieldName = (String) target;
                        String currentContent = snapshot.getString(fieldName);
                        if (currentContent == null) currentContent = "";
                        EditText input = new EditText(postViewHolder.context);
                        input.setText(currentContent);
                        input.setSelectAllOnFocus(true);
                        if (flag) {
                            input.setMaxLines(5);
                            input.setVerticalScrollBarEnabled(true);
                        }
                        new AlertDialog.Builder(postViewHolder.context).setTitle((String) title).setView(input).setPositiveButton("Update", new ScrollObserver(postViewHolder, fieldName, input, 1)).setNegativeButton("Cancel", null).show();
                        break;
                    }
                }
                break;
            default:
                List<String> imageIds = (List<String>) object;
                UserProfileHolder profileHolder = (UserProfileHolder) owner;
                Map<String, Object> updates = new HashMap<>();
                updates.put("user_cover", FieldValue.delete());
                updates.put("user_image", FieldValue.delete());
                updates.put("user_thumb", FieldValue.delete());
                if (!flag) {
                    for (int i = 1; i < 9; i++) {
                        updates.put(Helpers.concatIntString(i, "user_cover"), FieldValue.delete());
                    }
                }
                ((DocumentReference) target).update(updates).addOnSuccessListener(new PhotoDeleteSuccessListener(profileHolder, (ArrayList<String>) title, flag)).addOnFailureListener(new MetricsSample(profileHolder, 5));
                break;
        }
    }

    public PostFieldUpdateListener(UserProfileHolder owner, boolean flag, DocumentReference target, ArrayList<String> list) {
        kind = 1;
        this.owner = owner;
        this.flag = flag;
        this.target = target;
        this.title = list;
    }
}
