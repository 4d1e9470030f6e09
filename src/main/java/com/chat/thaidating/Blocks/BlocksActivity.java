package com.chat.thaidating.Blocks;

import android.widget.Toast;

import app.matching.UserListActivity;

import java.util.List;

/** The blocked users list screen. */
public final class BlocksActivity extends UserListActivity {

    public static int sharedState;
    public boolean isLoading;

    public void loadBlocks(boolean refresh) {
        loadPage(refresh);
    }

    public void showBlocks(List<BlockClass> blocks, boolean replace, boolean refresh) {
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void finishLoading() {
        isLoading = false;
        loading.set(false);
    }
}
