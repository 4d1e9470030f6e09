package com.chat.thaidating.Delete;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.data.FirestoreRepository;
import app.delete.ActionClickListener;
import app.delete.BulkDeleteClickListener;
import app.delete.CategoryDeleteListener;
import app.delete.ConfirmClickListener;
import app.delete.OperationContinuation;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

// Deletes chosen categories of the user's data (the sub-collections under users/{uid}).
public final class BulkDeleteActivity extends AppCompatActivity {
    // In the order of the labels of BulkDeleteClickListener's picker
    public static final List<String> CATEGORIES = List.of("matches", "favors", "likes", "visits", "block", "loves", "nopes", "chats", "hidden");
    public static final List<String> LABELS = List.of("Matches", "Favorites", "Likes", "Visits", "Blocked Users", "Loves", "Nopes", "Chats", "Hidden users");

    public final Map<String, Boolean> activeDeletions = new ConcurrentHashMap<>();
    public final AtomicInteger activeOperations = new AtomicInteger();
    public final Map<String, TextView> statusViews = new HashMap<>();
    public FirebaseUser currentUser;
    public FirestoreRepository deletionHelper;
    public ProgressBar progress;
    public boolean deletionInProgress;
    public volatile boolean cancelled;
    public volatile boolean exiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_delete);
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            finish();
            return;
        }
        deletionHelper = new FirestoreRepository(FirebaseFirestore.getInstance(), currentUser.getUid(),
                new Handler(Looper.getMainLooper()), new OperationContinuation(this, 3), new OperationContinuation(this, 0));
        progress = findViewById(R.id.bulk_progress);
        LinearLayout list = findViewById(R.id.category_list);
        for (int i = 0; i < CATEGORIES.size(); i++) {
            View row = getLayoutInflater().inflate(R.layout.item_bulk_delete_category, list, false);
            ((TextView) row.findViewById(R.id.category_label)).setText(LABELS.get(i));
            statusViews.put(CATEGORIES.get(i), row.findViewById(R.id.category_status));
            row.findViewById(R.id.category_delete).setOnClickListener(new ActionClickListener(this, CATEGORIES.get(i), LABELS.get(i), 0));
            list.addView(row);
        }
        ((Button) findViewById(R.id.delete_selected_button)).setOnClickListener(new BulkDeleteClickListener(this, 0));
        ((Button) findViewById(R.id.delete_all_button)).setOnClickListener(new BulkDeleteClickListener(this, 1));
    }

    // Checks the session, then deletes users/{uid}/{key}; kind tells the entry point (0 one row, 1 picked, 2 all)
    public void deleteCategory(String key, int kind) {
        deletionInProgress = true;
        setLoading(true);
        Tasks.forResult(null)
                .continueWithTask(new OperationContinuation(this, kind))
                .addOnCompleteListener(new CategoryDeleteListener(this, key, 0));
    }

    public void deleteCategories(List<String> keys, int kind) {
        for (String key : keys) {
            if (!Boolean.TRUE.equals(activeDeletions.get(key))) deleteCategory(key, kind);
        }
    }

    public void updateStatus(int color, String key, String text) {
        TextView status = statusViews.get(key);
        if (status == null) return;
        status.setTextColor(color);
        status.setText(text);
    }

    public void onDeleteFinished(String key, String message, boolean success) {
        activeDeletions.remove(key);
        updateStatus(success ? Color.rgb(0, 150, 0) : Color.RED, key, message);
        if (activeOperations.get() <= 0 && activeDeletions.isEmpty()) {
            deletionInProgress = false;
            setLoading(false);
        }
    }

    public void handleError(Exception e) {
        showMessage(e != null && e.getMessage() != null ? e.getMessage() : "Deletion cancelled");
        if (activeOperations.get() <= 0 && activeDeletions.isEmpty()) {
            deletionInProgress = false;
            setLoading(false);
        }
    }

    public void setLoading(boolean loading) {
        if (progress != null) progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (!deletionInProgress) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.bulk_delete_leave_title)
                .setMessage(R.string.bulk_delete_leave_message)
                .setPositiveButton(R.string.bulk_delete_leave, new ConfirmClickListener(this, 0))
                .setNegativeButton(R.string.bulk_delete_stay, new ConfirmClickListener(this, 1))
                .show();
    }

    @Override
    protected void onDestroy() {
        exiting = true;
        super.onDestroy();
    }
}
