package com.chat.thaidating.Reports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.List;

import app.callbacks.PostFailureListener;
import app.callbacks.PostEditSuccessListener;
import app.callbacks.PostMenuListener;
import app.callbacks.PostViewHolder;
import bindings.PostRowViews;

/**
 * The rows of the reported posts screen: the post as reported (author, text, image, reasons). The edit icon opens
 * the admin post editor menu, the more icon the report actions (remove from the reports, delete the post).
 */
public final class ReportListAdapter extends RecyclerView.Adapter<PostViewHolder> {

    public final ReportedPostsActivity host;
    public final List entries;
    public long loadedCount;

    public ReportListAdapter(ReportedPostsActivity host, List entries) {
        this.host = host;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reported_post_item, parent, false);
        return new PostViewHolder(new PostRowViews(view), host.firestore, this);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        DocumentSnapshot report = (DocumentSnapshot) entries.get(position);
        holder.reportKey = report.getId();
        holder.postId = report.getId();
        holder.locked = false;
        holder.actionTaken = false;
        holder.itemView.setVisibility(View.VISIBLE);
        PostRowViews views = holder.views;
        views.userName.setText(report.getString("user_name"));
        views.text.setText(report.getString("report_texts"));
        views.info.setText(report.getString("report_info"));
        String image = report.getString("report_image");
        if (image != null && !image.isEmpty()) {
            views.image.setVisibility(View.VISIBLE);
            Glide.with(views.image).load(image).into(views.image);
        } else {
            views.image.setVisibility(View.GONE);
        }
        String author = report.getString("report_user");
        if (author != null && !author.isEmpty()) {
            host.firestore.collection("users").document(author).get()
                    .addOnSuccessListener(new PostEditSuccessListener(holder, 1))
                    .addOnFailureListener(new PostFailureListener(holder, 4));
        }
        views.editIcon.setOnClickListener(v -> showMenu(v, holder, R.menu.reported_post_edit));
        views.menuIcon.setOnClickListener(v -> showMenu(v, holder, R.menu.reported_post_actions));
    }

    @Override
    public void onViewRecycled(PostViewHolder holder) {
        holder.locked = true;
    }

    public void showMenu(View anchor, PostViewHolder holder, int menu) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.getMenuInflater().inflate(menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PostMenuListener(holder, 0));
        popup.show();
    }

    /** Takes a post off the reported list: its row and its report document. */
    public void removeEntry(String reportKey) {
        for (int i = 0; i < entries.size(); i++) {
            if (((DocumentSnapshot) entries.get(i)).getId().equals(reportKey)) {
                entries.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        host.postKeys.remove(reportKey);
        host.repository.reports().document(reportKey).delete()
                .addOnFailureListener(e -> host.showMessage("Error removing post from reports"));
        host.updateEmptyView();
    }
}
