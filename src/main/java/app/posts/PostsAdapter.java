package app.posts;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.PostController;
import com.chat.thaidating.Posts.PostsClass;
import com.chat.thaidating.Posts.UserPostsActivity;
import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.holders.PostActionHolder;
import app.listeners.FailureListener;

/**
 * Rows of posts (the feed, one user's posts): author, time, text, image, likes and comments. A row likes or
 * unlikes (posts/{id}/likes/{me}), opens the comments and the author's posts; its menu edits or deletes one's own
 * post and reports another's.
 */
public final class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.Holder> {

    public final Context context;
    public final FirebaseFirestore firestore;
    public final String userId;
    public final Data data = new Data();
    /** The feed fragment showing these rows, or null (one user's posts). */
    public PostsFragment fragment;

    public PostsAdapter(Context context, FirebaseFirestore firestore, String userId) {
        this.context = context;
        this.firestore = firestore;
        this.userId = userId;
    }

    /** The rows shown. */
    public static final class Data {
        public final List items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return data.items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PostsClass post = (PostsClass) data.items.get(position);
        holder.name.setText(post.post_uname);
        holder.time.setText(post.post_date == null ? "" : DateUtils.getRelativeTimeSpanString(post.post_date.getTime()));
        holder.text.setText(post.post_texts);
        holder.text.setVisibility(post.post_texts == null || post.post_texts.isEmpty() ? View.GONE : View.VISIBLE);
        if (post.post_uthumb != null && !post.post_uthumb.isEmpty()) {
            Glide.with(holder.avatar).load(post.post_uthumb).placeholder(R.drawable.default_userimages).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.default_userimages);
        }
        if (post.post_image != null && !post.post_image.isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(holder.image).load(post.post_image).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.controller.currentPostId = post.postId;
        holder.like.setText(post.likes < 0 ? "" : String.valueOf(post.likes));
        holder.like.setSelected(post.liked);
        holder.comment.setText(post.comments < 0 ? "" : String.valueOf(post.comments));
        if (post.likes < 0) {
            loadCounts(post, holder.controller);
        }
        holder.like.setOnClickListener(v -> toggleLike(post));
        holder.comment.setOnClickListener(v -> context.startActivity(
                new Intent(context, CommentsActivity.class).putExtra("post_id", post.postId)));
        View.OnClickListener openUser = v -> context.startActivity(
                new Intent(context, UserPostsActivity.class).putExtra("user_uid", post.post_user));
        holder.avatar.setOnClickListener(openUser);
        holder.name.setOnClickListener(openUser);
        holder.menu.setOnClickListener(v -> showMenu(v, post, holder.controller));
    }

    public DocumentReference postRef(PostsClass post) {
        return firestore.collection("posts").document(post.postId);
    }

    /**
     * Counts the post's likes (shown through the row's controller; a failed count shows 0) and comments, and
     * whether the signed-in user likes it.
     */
    public void loadCounts(PostsClass post, PostController controller) {
        post.likes = 0;
        PostBindingHolder count = new PostBindingHolder(controller, post.postId);
        postRef(post).collection("likes").get().addOnSuccessListener(snapshot -> {
            post.likes = snapshot.size();
            count.update(post.likes, true);
        }).addOnFailureListener(new FailureListener(count, 19));
        if (userId != null) {
            postRef(post).collection("likes").document(userId).get().addOnSuccessListener(doc -> {
                post.liked = doc.exists();
                changed(post);
            }).addOnFailureListener(new FailureListener(count, 20));
        }
        postRef(post).collection("comments").get().addOnSuccessListener(snapshot -> {
            post.comments = snapshot.size();
            changed(post);
        });
    }

    public void changed(PostsClass post) {
        int index = data.items.indexOf(post);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void toggleLike(PostsClass post) {
        if (userId == null) {
            return;
        }
        DocumentReference like = postRef(post).collection("likes").document(userId);
        if (post.liked) {
            post.liked = false;
            post.likes = Math.max(0, post.likes - 1);
            like.delete();
        } else {
            post.liked = true;
            post.likes = Math.max(0, post.likes) + 1;
            Map<String, Object> map = new HashMap<>();
            map.put("likes_on", new Date());
            like.set(map);
        }
        changed(post);
    }

    public void showMenu(View anchor, PostsClass post, PostController controller) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.getMenuInflater().inflate(R.menu.posts_item_menu, popup.getMenu());
        boolean own = userId != null && userId.equals(post.post_user);
        popup.getMenu().findItem(R.id.feed_edit).setVisible(own);
        popup.getMenu().findItem(R.id.feed_delete).setVisible(own);
        popup.getMenu().findItem(R.id.feed_report).setVisible(!own);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.feed_edit) {
                editPost(post, controller);
            } else if (id == R.id.feed_delete) {
                deletePost(post, controller);
            } else if (id == R.id.feed_report) {
                reportPost(post);
            }
            return true;
        });
        popup.show();
    }

    public void editPost(PostsClass post, PostController controller) {
        EditText input = new EditText(context);
        input.setText(post.post_texts);
        new AlertDialog.Builder(context).setTitle(R.string.posts_edit_title).setView(input)
                .setPositiveButton(R.string.posts_save, (dialog, which) -> updateText(post, input.getText().toString().trim(), controller))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void updateText(PostsClass post, String text, PostController controller) {
        if (text.isEmpty() && (post.post_image == null || post.post_image.isEmpty())) {
            Toast.makeText(context, R.string.posts_empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        post.post_texts = text;
        changed(post);
        postRef(post).update("post_texts", text)
                .addOnFailureListener(new FailureListener(new PostActionHolder(controller, post.postId), 18));
    }

    /** Deletes an own post; a failure is told by the feed fragment, else (one user's posts) by the row's controller. */
    public void deletePost(PostsClass post, PostController controller) {
        new AlertDialog.Builder(context).setMessage(R.string.posts_delete_confirm)
                .setPositiveButton(R.string.posts_delete, (dialog, which) -> {
                    int index = data.items.indexOf(post);
                    if (index >= 0) {
                        data.items.remove(index);
                        notifyItemRemoved(index);
                    }
                    postRef(post).delete().addOnFailureListener(fragment != null
                            ? new FailureListener(fragment, 15) : new FailureListener(controller, 17));
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Opens the report form (Settings.ReportActivity) for the post. */
    public void reportPost(PostsClass post) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.chat.thaidating.Settings.ReportActivity");
        intent.putExtra("report_type", "p");
        intent.putExtra("report_path", "reports/posts");
        intent.putExtra("report_id", post.postId);
        intent.putExtra("report_user", post.post_user);
        intent.putExtra("report_text", post.post_texts == null ? "" : post.post_texts);
        intent.putExtra("report_image", post.post_image == null ? "" : post.post_image);
        intent.putExtra("user_name", post.post_uname);
        intent.putExtra("user_thumb", post.post_uthumb);
        context.startActivity(intent);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView time;
        public final TextView text;
        public final ImageView image;
        public final TextView like;
        public final TextView comment;
        public final ImageView menu;
        public final PostController controller;

        public Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.feed_avatar);
            name = view.findViewById(R.id.feed_name);
            time = view.findViewById(R.id.feed_time);
            text = view.findViewById(R.id.feed_text);
            image = view.findViewById(R.id.feed_image);
            like = view.findViewById(R.id.feed_like);
            comment = view.findViewById(R.id.feed_comment);
            menu = view.findViewById(R.id.feed_menu);
            controller = new PostController(view.getContext(), like);
        }
    }
}
