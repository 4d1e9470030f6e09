/*
 * Binds one reported-post row and offers admin edits to its Firestore post document: a single
 * field, the like count, and the post date. Each edit is addressed by `postId`, and each method
 * returns quietly when that id is empty. PostMenuListener reads and changes the public flags and
 * ids directly. The `locked` and `actionTaken` fields are shared with that listener to block edits
 * and repeated removals.
 */
package app.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chat.thaidating.R;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.Reports.ReportListAdapter;

import bindings.PostRowViews;

public final class PostViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final FirebaseFirestore db;
    public final ReportListAdapter navigator;
    public final PostRowViews views;
    /**
     * Set by the binding code; when it is empty, every edit in this class and in the menu listener
     * is skipped.
     */
    public String postId;
    public String reportKey;
    /**
     * When true, the menu listener ignores all items and setPostDate does nothing; updatePostField
     * does not check it.
     */
    public boolean locked = false;
    /**
     * Set once by the menu listener when the row is removed from the report list.
     */
    public boolean actionTaken = false;

    public PostViewHolder(PostRowViews binding, FirebaseFirestore db, ReportListAdapter navigator) {
        super(binding.root);
        this.views = binding;
        this.db = db;
        this.navigator = navigator;
        this.context = binding.root.getContext();

        // The edit icon is forced visible in every row this holder creates.
        ImageView editButton = binding.editIcon;
        editButton.setVisibility(View.VISIBLE);
        editButton.setImageResource(R.drawable.ic_edit);

        binding.menuIcon.setImageResource(R.drawable.ic_more_vert);

        binding.clickArea.setClickable(true);
        binding.clickArea.setFocusable(true);

        // Give the clickable area the theme's ripple background
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        binding.clickArea.setBackgroundResource(outValue.resourceId);
    }

    /**
     * Reads the post first, so PostFieldUpdateListener works from the current document when it
     * edits `field` under the given dialog title.
     */
    public void updatePostField(String field, String title, boolean isMultiline) {
        if (TextUtils.isEmpty(postId)) return;

        FirebaseFirestore db = this.db;
        String id = postId;
        DocumentReference postRef = db.collection("posts").document(id);
        postRef.get()
                .addOnSuccessListener(new PostFieldUpdateListener(this, field, title, isMultiline))
                .addOnFailureListener(new PostFailureListener(this, 0));
    }

    public void setLikeCount(int currentLikes, int desiredLikes) {
        if (TextUtils.isEmpty(postId)) return;

        Context ctx = context;
        // Equal counts only show a toast and write nothing.
        if (currentLikes == desiredLikes) {
            Toast.makeText(ctx, "No change needed", Toast.LENGTH_SHORT).show();
            return;
        }

        FirebaseFirestore db = this.db;
        String id = postId;
        CollectionReference likesRef = db.collection("posts")
                .document(id)
                .collection("likes");

        if (desiredLikes > currentLikes) {
            int toAdd = desiredLikes - currentLikes;
            for (int i = 0; i < toAdd; i++) {
                likesRef.document().set(new HashMap());
            }
            Toast.makeText(ctx, "Added " + toAdd + " likes", Toast.LENGTH_SHORT).show();
        } else {
            int toRemove = currentLikes - desiredLikes;
            // Fetches exactly as many like documents as must go; for example, going from 5 to 2
            // queries limit(3) and lets the listener delete them.
            likesRef.limit(toRemove).get()
                    .addOnSuccessListener(new LikesDeleteSuccessListener(this, toRemove, 0));
        }
    }

    public void setPostDate(Date date) {
        // Unlike the other edits, this one is also refused when the row is locked.
        if (TextUtils.isEmpty(postId) || locked) return;

        FirebaseFirestore db = this.db;
        String id = postId;
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("post_date", date);
        DocumentReference postRef = db.collection("posts").document(id);
        postRef.update(updates).addOnSuccessListener(new BatchCallback(2, this, date))
                .addOnFailureListener(new PostFailureListener(this, 3));
    }

}
