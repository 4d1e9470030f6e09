/*
 * Holds one user card's bound views and its adapter, and puts a ClickDispatcher of kind 9 on the
 * whole card view.
 */
package app.matching;

import androidx.cardview.widget.CardView;

import callbacks.ClickDispatcher;

import common.UserCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final UserListAdapter adapter;
    public final UserCardBinding binding;

    public CardViewHolder(UserListAdapter userListAdapter, UserCardBinding binding) {
        super((CardView) binding.root);
        this.adapter = userListAdapter;
        this.binding = binding;
        this.itemView.setOnClickListener(new ClickDispatcher(this, 9));
    }
}
