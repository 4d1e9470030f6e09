package app.callbacks;

import com.chat.thaidating.Reports.SupportActivity;

import io.reactivex.rxjava3.functions.Action;

/** A support ticket was resolved: its row goes. */
public final class ResultCallback implements Action {

    public final int kind;
    public final SupportActivity activity;
    public final String ticketId;

    public ResultCallback(int kind, SupportActivity activity, String ticketId) {
        this.kind = kind;
        this.activity = activity;
        this.ticketId = ticketId;
    }

    @Override
    public void run() {
        activity.removeTicket(ticketId);
    }
}
