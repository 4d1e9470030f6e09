/*
 * Wraps one row of the block list for a RecyclerView, setting up its avatar and tappable layout
 * once at construction and exposing the binding, listener, context and status flags to click
 * handlers.
 */
package app.ui.misc;

import app.listeners.ItemListener;
import app.views.SubmitViews;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.R;
import com.chat.thaidating.java.Circle;

public final class BlockViewHolder extends RecyclerView.ViewHolder {

    public final SubmitViews binding;
    public final ItemListener listener;
    /**
     * Checked by MenuClickListener, which ignores taps on the row while this is true.
     */
    public boolean busy = false;
    public boolean done = false;
    public final Context context;

    public BlockViewHolder(SubmitViews submitViews, ItemListener listener) {
        super((LinearLayout) submitViews.root);
        this.binding = submitViews;
        this.listener = listener;
        // Kept so click handlers can build popups, toasts and repository calls from the row.
        Context context = ((LinearLayout) submitViews.root).getContext();
        this.context = context;
        Circle avatarImage = (Circle) submitViews.avatar;
        avatarImage.setVisibility(View.VISIBLE);
        avatarImage.setImageResource(R.drawable.default_userimages);
        LinearLayout layout = (LinearLayout) submitViews.itemLayout;
        layout.setClickable(true);
        layout.setFocusable(true);
        // Resolving the theme's selectableItemBackground with resolveRefs true yields a drawable
        // resource id, giving the clickable row the platform's pressed-state feedback.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        layout.setBackgroundResource(typedValue.resourceId);
    }
}
