package com.chat.thaidating.Posts;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ScrollPaginationListener;
import app.delete.ActionClickListener;

/** The comments of one post (extra "post_id"), oldest first, 30 a page, and a box to add one; a row's options delete or report it. */
public final class CommentsActivity extends AppCompatActivity {

    public static final int PAGE_SIZE = 30;

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public final List items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public FirebaseFirestore firestore;
    public String postId;
    public String currentUserId;
    public String userName;
    public String userThumb;
    public DocumentSnapshot lastDoc;
    public EditText input;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_comments);
        postId = getIntent().getStringExtra("post_id");
        firestore = FirebaseFirestore.getInstance();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        currentUserId = user == null ? null : user.getUid();
        findViewById(R.id.comments_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.comments_empty);
        input = findViewById(R.id.comments_input);
        findViewById(R.id.comments_send).setOnClickListener(v -> send());
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.comments_recycler);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommentAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, 13));
        if (currentUserId != null) {
            firestore.collection("users").document(currentUserId).get().addOnSuccessListener(this, doc -> {
                userName = doc.getString("user_name");
                userThumb = doc.getString("user_thumb");
            });
        }
        loadPage(true);
    }

    public CollectionReference comments() {
        return firestore.collection("posts").document(postId).collection("comments");
    }

    public boolean canLoadMore() {
        return postId != null && !isFinishing() && !isDestroyed();
    }

    public void loadPage(boolean reload) {
        if (!canLoadMore() || !loading.compareAndSet(false, true)) {
            return;
        }
        if (reload) {
            lastDoc = null;
        }
        Query query = comments().orderBy("comment_date", Query.Direction.ASCENDING).limit(PAGE_SIZE);
        if (lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        query.get().addOnSuccessListener(this, snapshot -> {
            if (reload) {
                items.clear();
            }
            for (DocumentSnapshot doc : snapshot.getDocuments()) {
                CommentsClass comment = doc.toObject(CommentsClass.class);
                comment.commentId = doc.getId();
                items.add(comment);
                lastDoc = doc;
            }
            hasMore = snapshot.size() >= PAGE_SIZE;
            adapter.notifyDataSetChanged();
            loading.set(false);
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }).addOnFailureListener(this, e -> {
            loading.set(false);
            showError(getString(R.string.something_wrong));
        });
    }

    /** Adds the typed comment under the post. */
    public void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || currentUserId == null || postId == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("comment_user", currentUserId);
        map.put("comment_name", userName);
        map.put("comment_thumb", userThumb);
        map.put("comment_texts", text);
        map.put("comment_post", postId);
        map.put("comment_date", new Date());
        input.setText("");
        comments().add(map).addOnSuccessListener(this, ref -> {
            if (!hasMore) {
                CommentsClass comment = new CommentsClass();
                comment.commentId = ref.getId();
                comment.comment_user = currentUserId;
                comment.comment_name = userName;
                comment.comment_thumb = userThumb;
                comment.comment_texts = text;
                comment.comment_post = postId;
                comment.comment_date = (Date) map.get("comment_date");
                items.add(comment);
                adapter.notifyItemInserted(items.size() - 1);
                emptyView.setVisibility(View.GONE);
            }
        }).addOnFailureListener(this, e -> showError(getString(R.string.something_wrong)));
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public static final class CommentHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView text;
        public final TextView time;

        public CommentHolder(View view) {
            super(view);
            name = view.findViewById(R.id.row_name);
            text = view.findViewById(R.id.comment_text);
            time = view.findViewById(R.id.row_time);
        }
    }

    public static final class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {
        public final CommentsActivity activity;

        public CommentAdapter(CommentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return activity.items.size();
        }

        @Override
        public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_comment_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CommentHolder holder, int position) {
            CommentsClass comment = (CommentsClass) activity.items.get(position);
            holder.name.setText(comment.comment_name);
            holder.text.setText(comment.comment_texts);
            holder.time.setText(comment.comment_date == null ? "" : DateUtils.getRelativeTimeSpanString(comment.comment_date.getTime()));
            holder.itemView.setOnClickListener(new ActionClickListener(activity, comment, comment.commentId));
        }
    }
}
