package com.chat.thaidating.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ReportedCommentHolder;
import app.callbacks.ScrollPaginationListener;

/**
 * Admin list of reported comments (reports/comments/reports), newest first. A row's button deletes the comment
 * (posts/{comment_post}/comments/{id}) and its report.
 */
public final class ReportedCommentsActivity extends AppCompatActivity {

    public static final int PAGE_SIZE = 20;

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final List items = new ArrayList();
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public FirebaseFirestore firestore;
    public RecyclerView.Adapter adapter;
    public DocumentSnapshot lastDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.posts_title_reported_comments);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        findViewById(R.id.list_progress).setVisibility(View.GONE);
        firestore = FirebaseFirestore.getInstance();
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_list_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ReportedCommentHolder row = (ReportedCommentHolder) items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.row_name)).setText(row.comment.report_texts);
                ((TextView) holder.itemView.findViewById(R.id.row_time)).setText(row.comment.report_info);
                holder.itemView.findViewById(R.id.row_action).setOnClickListener(v -> deleteComment(row));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, 0));
        loadPage(true);
    }

    public boolean canLoadMore() {
        return !isFinishing() && !isDestroyed();
    }

    public void loadPage(boolean reload) {
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        if (reload) {
            lastDoc = null;
        }
        Query query = firestore.collection("reports").document("comments").collection("reports")
                .orderBy("report_date", Query.Direction.DESCENDING).limit(PAGE_SIZE);
        if (lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        query.get().addOnSuccessListener(this, snapshot -> {
            if (reload) {
                items.clear();
            }
            for (DocumentSnapshot doc : snapshot.getDocuments()) {
                items.add(new ReportedCommentHolder(doc.getId(), doc.toObject(ReportedCommentClass.class), doc.getTimestamp("report_date")));
                lastDoc = doc;
            }
            hasMore = snapshot.size() >= PAGE_SIZE;
            adapter.notifyDataSetChanged();
            loading.set(false);
            findViewById(R.id.list_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }).addOnFailureListener(this, e -> loading.set(false));
    }

    public void deleteComment(ReportedCommentHolder row) {
        int index = items.indexOf(row);
        if (index >= 0) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
        }
        if (row.comment.comment_post != null) {
            firestore.collection("posts").document(row.comment.comment_post).collection("comments").document(row.commentId).delete();
        }
        firestore.collection("reports").document("comments").collection("reports").document(row.commentId).delete();
    }
}
