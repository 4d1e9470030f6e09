package app.matching;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ScrollPaginationListener;

/**
 * The list screens of the people linked to the signed-in user (likes, loves, matches, nopes, favourites,
 * visitors, donators, blocked): one Firestore collection, newest first, 20 a page, with scroll paging,
 * pull-to-refresh and an empty view. A row opens that user's profile; its button removes the row's document.
 */
public abstract class UserListActivity extends AppCompatActivity {

    public static final int PAGE_SIZE = 20;

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public final List items = new ArrayList();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View progress;
    public TextView emptyView;
    public FirebaseFirestore firestore;
    public String userId;
    public DocumentSnapshot lastDoc;
    public int generation;

    /** The screen's title. */
    public abstract int titleRes();

    /** The collection listed, under users/{me} unless {@link #topLevel()}. */
    public abstract String collection();

    /** The field of the row's time (ordering). */
    public abstract String timeField();

    /** The row's name field, or null when the name is read from users/{uid}. */
    public String nameField() {
        return null;
    }

    /** The row's image field, or null when the image is read from users/{uid}. */
    public String imageField() {
        return null;
    }

    public boolean topLevel() {
        return false;
    }

    /** Whether a row offers removing its document. */
    public boolean removable() {
        return false;
    }

    /** The list item of a row (screens whose rows other code reads keep them in their own entry type). */
    public Object wrap(Row row) {
        return row;
    }

    /** The row of a list item. */
    public Row row(Object item) {
        return (Row) item;
    }

    /** The position of the row of uid, or -1. */
    public int indexOf(String uid) {
        for (int i = 0; i < items.size(); i++) {
            if (uid.equals(row(items.get(i)).uid)) {
                return i;
            }
        }
        return -1;
    }

    /** The ScrollPaginationListener mode of the screen. */
    public abstract int scrollMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        recyclerView = findViewById(R.id.list_recycler);
        refreshLayout = findViewById(R.id.list_refresh);
        progress = findViewById(R.id.list_progress);
        emptyView = findViewById(R.id.list_empty);
        ((TextView) findViewById(R.id.list_title)).setText(titleRes());
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RowAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, scrollMode()));
        refreshLayout.setOnRefreshListener(() -> loadPage(true));
        firestore = FirebaseFirestore.getInstance();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        userId = user.getUid();
        loadPage(true);
    }

    public boolean canLoadMore() {
        return !isFinishing() && !isDestroyed() && userId != null;
    }

    public Query baseQuery() {
        if (topLevel()) {
            return firestore.collection(collection());
        }
        return firestore.collection("users").document(userId).collection(collection());
    }

    /** Loads the first page again (reload) or the next one. */
    public void loadPage(boolean reload) {
        if (!reload && (!hasMore || loading.get())) {
            return;
        }
        loading.set(true);
        if (reload) {
            lastDoc = null;
            generation++;
        }
        final int gen = generation;
        Query query = baseQuery().orderBy(timeField(), Query.Direction.DESCENDING).limit(PAGE_SIZE);
        if (lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        query.get().addOnSuccessListener(this, snapshot -> {
            if (gen == generation) {
                showPage(snapshot, reload);
            }
        }).addOnFailureListener(this, e -> {
            finishRefresh();
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
        });
    }

    public void showPage(QuerySnapshot snapshot, boolean reload) {
        if (reload) {
            items.clear();
        }
        List<DocumentSnapshot> docs = snapshot.getDocuments();
        for (DocumentSnapshot doc : docs) {
            Row row = new Row(doc.getId(), nameField() == null ? null : doc.getString(nameField()),
                    imageField() == null ? null : doc.getString(imageField()), doc.getDate(timeField()));
            items.add(wrap(row));
            if (row.name == null) {
                loadUser(row);
            }
        }
        if (!docs.isEmpty()) {
            lastDoc = docs.get(docs.size() - 1);
        }
        hasMore = docs.size() >= PAGE_SIZE;
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    /** Fills a row without a name from the user's own document. */
    public void loadUser(Row row) {
        firestore.collection("users").document(row.uid).get().addOnSuccessListener(this, doc -> {
            row.name = doc.exists() ? doc.getString("user_name") : getString(R.string.posts_deleted_user);
            row.image = doc.getString("user_thumb");
            int index = indexOf(row.uid);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        });
    }

    /** Removes a row and its document (unblock, un-nope, unfavourite ...). */
    public void removeRow(Row row) {
        int index = indexOf(row.uid);
        if (index < 0) {
            return;
        }
        items.remove(index);
        adapter.notifyItemRemoved(index);
        updateEmptyView();
        (topLevel() ? firestore.collection(collection()).document(row.uid)
                : firestore.collection("users").document(userId).collection(collection()).document(row.uid)).delete();
    }

    public void openProfile(Row row) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.chat.thaidating.Profile.ProfileActivity");
        intent.putExtra("user_uid", row.uid);
        startActivity(intent);
    }

    public void updateEmptyView() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void finishRefresh() {
        loading.set(false);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            updateEmptyView();
        }
    }

    /** One listed user. */
    public static final class Row {
        public final String uid;
        public String name;
        public String image;
        public final Date date;

        public Row(String uid, String name, String image, Date date) {
            this.uid = uid;
            this.name = name;
            this.image = image;
            this.date = date;
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView time;
        public final View action;

        public RowHolder(View view) {
            super(view);
            image = view.findViewById(R.id.row_image);
            name = view.findViewById(R.id.row_name);
            time = view.findViewById(R.id.row_time);
            action = view.findViewById(R.id.row_action);
        }
    }

    public static final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        public final UserListActivity activity;

        public RowAdapter(UserListActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return activity.items.size();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            Row row = activity.row(activity.items.get(position));
            holder.name.setText(row.name == null ? "" : row.name);
            holder.time.setText(row.date == null ? "" : DateUtils.getRelativeTimeSpanString(row.date.getTime()));
            if (row.image != null && !row.image.isEmpty()) {
                Glide.with(holder.image).load(row.image).placeholder(R.drawable.default_userimages).into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.default_userimages);
            }
            holder.itemView.setOnClickListener(v -> activity.openProfile(row));
            holder.action.setVisibility(activity.removable() ? View.VISIBLE : View.GONE);
            holder.action.setOnClickListener(v -> activity.removeRow(row));
        }
    }
}
