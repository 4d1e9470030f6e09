package com.chat.thaidating.Reports;

import com.google.android.gms.tasks.Tasks;

import io.reactivex.rxjava3.functions.Action;

/** Marks a support ticket resolved (support_status = "resolved"). */
public final class SupportLoadAction implements Action {

    public final SupportRepository repository;
    public final String ticketId;

    public SupportLoadAction(SupportRepository repository, String ticketId) {
        this.repository = repository;
        this.ticketId = ticketId;
    }

    @Override
    public void run() throws Exception {
        Tasks.await(repository.tickets().document(ticketId).update("support_status", "resolved"));
    }
}
