package com.chat.thaidating.Reports;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import paging.PageResult;

/**
 * The reported posts: reports/posts/reports/{postId} documents (written by Settings.ReportActivity), newest
 * report first, 20 a page; and the time of the newest report seen, from which a live listener takes newer ones.
 */
public final class ReportRepository {

    public static final int PAGE_SIZE = 20;

    public final FirebaseFirestore firestore;
    public final AtomicReference<Timestamp> latestCursor = new AtomicReference<>();
    public final AtomicBoolean listening = new AtomicBoolean(false);
    public DocumentSnapshot lastDoc;
    public volatile ListenerRegistration registration;

    public ReportRepository(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public CollectionReference reports() {
        return firestore.collection("reports").document("posts").collection("reports");
    }

    /** Loads the first page (reload) or the next one; the result is a PageResult of report documents. */
    public Task<PageResult> loadPage(boolean reload) {
        if (reload) {
            lastDoc = null;
        }
        Query query = reports().orderBy("report_date", Query.Direction.DESCENDING).limit(PAGE_SIZE);
        if (lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        return query.get().continueWith(task -> {
            List<DocumentSnapshot> docs = new ArrayList<>(task.getResult().getDocuments());
            if (!docs.isEmpty()) {
                lastDoc = docs.get(docs.size() - 1);
                Timestamp newest = docs.get(0).getTimestamp("report_date");
                Timestamp known = latestCursor.get();
                if (newest != null && (known == null || newest.compareTo(known) > 0)) {
                    latestCursor.set(newest);
                }
            }
            return new PageResult(docs, docs.size() >= PAGE_SIZE);
        });
    }
}
