package com.chat.thaidating.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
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

import app.callbacks.PostMenuListener;
import app.callbacks.ScrollPaginationListener;
import app.callbacks.UserProfileHolder;

/**
 * Admin list of reported users (reports/users/reports), newest first; a row's menu reads the profile again or
 * deletes the user's photos.
 */
public final class ReportedUsersActivity extends AppCompatActivity {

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
        ((TextView) findViewById(R.id.list_title)).setText(R.string.posts_title_reported_users);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        findViewById(R.id.list_progress).setVisibility(View.GONE);
        firestore = FirebaseFirestore.getInstance();
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerView.Adapter<UserProfileHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public UserProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserProfileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_list_item, parent, false), firestore);
            }

            @Override
            public void onBindViewHolder(UserProfileHolder holder, int position) {
                DocumentSnapshot doc = (DocumentSnapshot) items.get(position);
                holder.userId = doc.getString("report_user");
                holder.name.setText(doc.getString("report_texts"));
                holder.info.setText(doc.getString("report_info"));
                holder.itemView.findViewById(R.id.row_action).setOnClickListener(v -> {
                    PopupMenu popup = new PopupMenu(v.getContext(), v);
                    popup.getMenu().add(Menu.NONE, R.id.menu_refresh_profile, Menu.NONE, R.string.posts_admin_refresh_profile);
                    popup.getMenu().add(Menu.NONE, R.id.menu_delete_photos, Menu.NONE, R.string.posts_admin_delete_photos);
                    popup.setOnMenuItemClickListener(new PostMenuListener(holder, 2));
                    popup.show();
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, 2));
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
        Query query = firestore.collection("reports").document("users").collection("reports")
                .orderBy("report_date", Query.Direction.DESCENDING).limit(PAGE_SIZE);
        if (lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        query.get().addOnSuccessListener(this, snapshot -> {
            if (reload) {
                items.clear();
            }
            items.addAll(snapshot.getDocuments());
            if (!snapshot.isEmpty()) {
                lastDoc = snapshot.getDocuments().get(snapshot.size() - 1);
            }
            hasMore = snapshot.size() >= PAGE_SIZE;
            adapter.notifyDataSetChanged();
            loading.set(false);
            findViewById(R.id.list_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }).addOnFailureListener(this, e -> loading.set(false));
    }
}
