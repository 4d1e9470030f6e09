package com.chat.thaidating.Reports;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Emits the reports newer than the newest one shown, as they arrive (a Firestore snapshot listener). */
public final class ReportSubscribeAction implements ObservableOnSubscribe<List> {

    public final int kind;
    public final ReportRepository repository;
    public final boolean includeCurrent;

    public ReportSubscribeAction(ReportRepository repository, boolean includeCurrent, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.includeCurrent = includeCurrent;
    }

    @Override
    public void subscribe(ObservableEmitter<List> emitter) {
        Timestamp since = repository.latestCursor.get();
        ListenerRegistration registration = repository.reports()
                .whereGreaterThan("report_date", since == null ? new Timestamp(0, 0) : since)
                .addSnapshotListener((snapshot, error) -> {
                    if (error != null) {
                        emitter.tryOnError(error);
                        return;
                    }
                    List<DocumentSnapshot> added = new ArrayList<>();
                    for (DocumentChange change : snapshot.getDocumentChanges()) {
                        if (change.getType() == DocumentChange.Type.ADDED) {
                            DocumentSnapshot doc = change.getDocument();
                            added.add(doc);
                            Timestamp time = doc.getTimestamp("report_date");
                            Timestamp known = repository.latestCursor.get();
                            if (time != null && (known == null || time.compareTo(known) > 0)) {
                                repository.latestCursor.set(time);
                            }
                        }
                    }
                    if (!added.isEmpty()) {
                        emitter.onNext(added);
                    }
                });
        repository.registration = registration;
        emitter.setCancellable(registration::remove);
    }
}
