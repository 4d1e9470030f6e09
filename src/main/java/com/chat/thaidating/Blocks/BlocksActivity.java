package com.chat.thaidating.Blocks;

import android.widget.Toast;

import app.matching.UserListActivity;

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

    public void loadBlocks(boolean refresh) {
        loadPage(refresh);
    }

    /** Shows blocked users handed in as models (replace: instead of the current rows). */
    public void showBlocks(List<BlockClass> blocks, boolean replace, boolean refresh) {
        if (replace) {
            items.clear();
        }
        for (BlockClass block : blocks) {
            items.add(new Row(block.block_uid, block.block_nm, block.block_im, block.block_on));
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
