package com.chat.thaidating.Blocks;

import android.widget.Toast;

import app.matching.UserListActivity;
import app.ui.misc.BlockEntry;

import com.chat.thaidating.R;

import java.util.List;

/** The blocked users list screen: users/{me}/block, newest first; a row's button unblocks. */
public final class BlocksActivity extends UserListActivity {

    public static int sharedState;
    public boolean isLoading;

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
    public boolean removable() {
        return true;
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

    public void loadBlocks(boolean refresh) {
        loadPage(refresh);
    }

    /** Shows blocked users handed in as models (replace: instead of the current rows). */
    public void showBlocks(List<BlockClass> blocks, boolean replace, boolean refresh) {
        if (replace) {
            items.clear();
        }
        for (BlockClass block : blocks) {
            items.add(new BlockEntry(block.block_uid, block));
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void finishLoading() {
        isLoading = false;
        loading.set(false);
    }
}
