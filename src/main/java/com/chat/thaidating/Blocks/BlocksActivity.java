package com.chat.thaidating.Blocks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemListener;
import app.matching.UserListActivity;
import app.ui.misc.BlockEntry;
import app.ui.misc.BlockViewHolder;
import app.ui.misc.BlocksCallback;
import app.ui.misc.BlocksRefreshCallback;
import app.ui.misc.MenuClickListener;
import app.views.SubmitViews;

import com.bumptech.glide.Glide;
import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/** The blocked users list screen: users/{me}/block, newest first; a row opens the profile, its menu unblocks. */
public final class BlocksActivity extends UserListActivity implements ItemListener {

    public boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BlocksAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new BlocksCallback(this, 0)::run); // pull to refresh: loadBlocks(true)
    }

    /** A row's menu unblocked its user (the block document is gone): the row goes. */
    @Override
    public void onItemRemoved(String uid) {
        int index = indexOf(uid);
        if (index >= 0) {
            items.remove(index);
            adapter.notifyItemRemoved(index);
            updateEmptyView();
        }
    }

    @Override
    public int titleRes() {
        return R.string.posts_title_blocks;
    }

    @Override
    public String collection() {
        return "block";
    }

    @Override
    public String timeField() {
        return "block_on";
    }

    @Override
    public String nameField() {
        return "block_nm";
    }

    @Override
    public String imageField() {
        return "block_im";
    }

    @Override
    public int scrollMode() {
        return 5;
    }

    @Override
    public Object wrap(Row row) {
        BlockClass block = new BlockClass();
        block.block_uid = row.uid;
        block.block_nm = row.name;
        block.block_im = row.image;
        block.block_on = row.date;
        return new BlockEntry(row.uid, block);
    }

    @Override
    public Row row(Object item) {
        BlockClass block = ((BlockEntry) item).block;
        return new Row(block.block_uid, block.block_nm, block.block_im, block.block_on);
    }

    /** On opening, the first page comes through BlocksCallback (0 the rows, 1 the error's message, 2 its end of loading);
     * the next page through {@link #loadBlocks}. */
    @Override
    public void loadPage(boolean reload) {
        if (!reload) {
            loadBlocks(false);
            return;
        }
        fetchBlocks(true).doOnError(new BlocksCallback(this, 1)).subscribe(new BlocksCallback(this, 0), new BlocksCallback(this, 2));
    }

    /** The first page again (refresh: pull to refresh) or the next one, through BlocksRefreshCallback. */
    public void loadBlocks(boolean refresh) {
        if (!refresh && (!hasMore || loading.get())) {
            return;
        }
        fetchBlocks(refresh).subscribe(new BlocksRefreshCallback(this, refresh, 0), new BlocksRefreshCallback(this, refresh, 1));
    }

    /** The blocked users, newest first, up to the next page (from the first one when first): all the rows to show. */
    public Single<List<BlockClass>> fetchBlocks(boolean first) {
        isLoading = true;
        loading.set(true);
        Query query = baseQuery().orderBy(timeField(), Query.Direction.DESCENDING).limit(PAGE_SIZE);
        if (!first && lastDoc != null) {
            query = query.startAfter(lastDoc);
        }
        Query pageQuery = query;
        return Single.create(emitter -> pageQuery.get().addOnSuccessListener(this, snapshot -> {
            List<BlockClass> blocks = new ArrayList<>();
            if (!first) {
                for (Object item : items) {
                    blocks.add(((BlockEntry) item).block);
                }
            }
            List<DocumentSnapshot> docs = snapshot.getDocuments();
            for (DocumentSnapshot doc : docs) {
                blocks.add(((BlockEntry) wrap(new Row(doc.getId(), doc.getString(nameField()), doc.getString(imageField()),
                        doc.getDate(timeField())))).block);
            }
            if (!docs.isEmpty()) {
                lastDoc = docs.get(docs.size() - 1);
            }
            hasMore = docs.size() >= PAGE_SIZE;
            emitter.onSuccess(blocks);
        }).addOnFailureListener(this, emitter::onError));
    }

    /** Shows blocked users handed in as models (replace: instead of the current rows; refresh: a first page, whose
     * rows end the loading). */
    public void showBlocks(List<BlockClass> blocks, boolean replace, boolean refresh) {
        if (replace) {
            items.clear();
        }
        for (BlockClass block : blocks) {
            items.add(new BlockEntry(block.block_uid, block));
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
        if (refresh) {
            isLoading = false;
            finishRefresh();
        }
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void finishLoading() {
        isLoading = false;
        loading.set(false);
    }

    /** The rows: BlockViewHolders; a tap opens the profile (MenuClickListener 0), the menu button unblocks (1). */
    public static final class BlocksAdapter extends RecyclerView.Adapter<BlockViewHolder> {
        public final BlocksActivity activity;

        public BlocksAdapter(BlocksActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return activity.items.size();
        }

        @Override
        public BlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.blocks_item, parent, false);
            return new BlockViewHolder(new SubmitViews(root, root.findViewById(R.id.blocks_item_avatar),
                    root.findViewById(R.id.blocks_item_layout)), activity);
        }

        @Override
        public void onBindViewHolder(BlockViewHolder holder, int position) {
            BlockClass block = ((BlockEntry) activity.items.get(position)).block;
            ((TextView) holder.itemView.findViewById(R.id.blocks_item_name)).setText(block.block_nm);
            if (block.block_im != null && !block.block_im.isEmpty()) {
                Glide.with(holder.itemView).load(block.block_im).placeholder(R.drawable.default_userimages)
                        .into((ImageView) holder.binding.avatar);
            } else {
                ((ImageView) holder.binding.avatar).setImageResource(R.drawable.default_userimages);
            }
            ((View) holder.binding.itemLayout).setOnClickListener(new MenuClickListener(holder, block.block_uid, 0));
            holder.itemView.findViewById(R.id.blocks_item_menu)
                    .setOnClickListener(new MenuClickListener(holder, block.block_uid, 1));
        }
    }
}
