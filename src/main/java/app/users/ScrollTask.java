/*
 * Scrolls the users grid back to the top. Mode 0 scrolls at once, and any other mode posts mode 0
 * on the RecyclerView with a 100 ms delay. Both modes check the binding, so nothing happens once
 * the view is destroyed.
 */
package app.users;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SubmitViews;

import app.tasks.FetchResult;

public final class ScrollTask implements Runnable {
    public final int mode;
    public final FetchResult owner;

    public ScrollTask(FetchResult owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0:
            SubmitViews views = ((UsersFragment) owner.fragment).binding;
            if (views != null) ((RecyclerView) views.recycler).scrollToPosition(0);
            break;
        default:
            SubmitViews binding = ((UsersFragment) owner.fragment).binding;
            if (binding != null) {
                ((RecyclerView) binding.recycler).postDelayed(new ScrollTask(owner, 0), 100L);
            }
            break;
        }
    }
}
