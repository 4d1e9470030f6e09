package com.chat.thaidating.Reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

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
import app.callbacks.SupportReportHolder;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** Admin list of the support tickets, newest first; a ticket's menu marks it resolved. */
public final class SupportActivity extends AppCompatActivity {

    public static final int PAGE_SIZE = 20;

    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final List items = new ArrayList();
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public SupportRepository repository;
    public TicketAdapter adapter;
    public DocumentSnapshot lastDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        ((TextView) findViewById(R.id.list_title)).setText(R.string.posts_title_support);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        findViewById(R.id.list_progress).setVisibility(View.GONE);
        repository = new SupportRepository(FirebaseFirestore.getInstance());
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TicketAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollPaginationListener(this, 3));
        loadPage(true);
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean canLoadMore() {
        return isAlive();
    }

    public void loadPage(boolean reload) {
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        if (reload) {
            lastDoc = null;
        }
        Query query = repository.tickets().orderBy("support_date", Query.Direction.DESCENDING).limit(PAGE_SIZE);
        if (lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        query.get().addOnSuccessListener(this, snapshot -> {
            if (reload) {
                items.clear();
            }
            for (DocumentSnapshot doc : snapshot.getDocuments()) {
                if (!"resolved".equals(doc.getString("support_status"))) {
                    items.add(doc);
                }
                lastDoc = doc;
            }
            hasMore = snapshot.size() >= PAGE_SIZE;
            adapter.notifyDataSetChanged();
            loading.set(false);
            findViewById(R.id.list_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }).addOnFailureListener(this, e -> {
            loading.set(false);
            showMessage(getString(R.string.something_wrong));
        });
    }

    public void removeTicket(String ticketId) {
        for (int i = 0; i < items.size(); i++) {
            if (((DocumentSnapshot) items.get(i)).getId().equals(ticketId)) {
                items.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
        showMessage("Ticket resolved");
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** The ticket rows. */
    public static final class TicketAdapter extends RecyclerView.Adapter<SupportReportHolder> {
        public final SupportActivity host;

        public TicketAdapter(SupportActivity host) {
            this.host = host;
        }

        @Override
        public int getItemCount() {
            return host.items.size();
        }

        @Override
        public SupportReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SupportReportHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.posts_list_item, parent, false), this);
        }

        @Override
        public void onBindViewHolder(SupportReportHolder holder, int position) {
            DocumentSnapshot doc = (DocumentSnapshot) host.items.get(position);
            holder.ticketId = doc.getId();
            holder.handled = false;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.name.setText(doc.getString("support_name"));
            holder.text.setText(doc.getString("support_texts"));
            holder.itemView.findViewById(R.id.row_action).setOnClickListener(v -> {
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                popup.getMenu().add(Menu.NONE, R.id.menu_resolved, Menu.NONE, R.string.posts_admin_resolved);
                popup.setOnMenuItemClickListener(new PostMenuListener(holder, 1));
                popup.show();
            });
        }
    }
}
