package com.chat.thaidating.Reports;

import com.google.firebase.firestore.ListenerRegistration;

import io.reactivex.rxjava3.functions.Action;

/** Ends the live listener of new reports when its subscription is disposed. */
public final class ReportErrorAction implements Action {

    public final int kind;
    public final ReportRepository repository;
    public final boolean keepListening;

    public ReportErrorAction(ReportRepository repository, boolean keepListening, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.keepListening = keepListening;
    }

    @Override
    public void run() {
        ListenerRegistration registration = repository.registration;
        if (registration != null) {
            registration.remove();
            repository.registration = null;
        }
        repository.listening.set(keepListening);
    }
}
