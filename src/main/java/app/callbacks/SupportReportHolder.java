package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;
import com.chat.thaidating.Reports.SupportActivity;

/** A support ticket row of the admin ticket list; its menu marks the ticket resolved. */
public final class SupportReportHolder extends RecyclerView.ViewHolder {

    public final SupportActivity.TicketAdapter callback;
    public final TextView name;
    public final TextView text;
    public String ticketId;
    public boolean handled;

    public SupportReportHolder(View view, SupportActivity.TicketAdapter callback) {
        super(view);
        this.callback = callback;
        this.name = view.findViewById(R.id.row_name);
        this.text = view.findViewById(R.id.row_time);
    }
}
