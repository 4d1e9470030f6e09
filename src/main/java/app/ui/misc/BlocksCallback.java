/*
 * Routes values from a block-list RxJava stream into BlocksActivity, with kind choosing whether
 * the value is shown as blocks, reported as an error, or ends loading; as an Action it reloads the
 * list.
 */
package app.ui.misc;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.chat.thaidating.Blocks.BlockClass;
import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.R;

import java.util.List;

public final class BlocksCallback implements Consumer, Action {

    public final int kind;
    public final BlocksActivity activity;

    public BlocksCallback(BlocksActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ignores kind and always calls loadBlocks(true).
        activity.loadBlocks(true);
    }

    @Override
    public void accept(Object obj) {
        BlocksActivity blocksScreen = activity;
        // Kind 0 expects obj to be a List of BlockClass, otherwise the cast fails; kind 1 ignores
        // obj; any other kind clears isLoading before finishRefresh.
        switch (kind) {
            case 0: {
                List<BlockClass> blocklist = (List<BlockClass>) obj;
                blocksScreen.showBlocks(blocklist, true, true);
                break;
            }

            case 1: {
                blocksScreen.showMessage(R.string.something_wrong);
                break;
            }

            default: {
                blocksScreen.isLoading = false;
                blocksScreen.finishRefresh();
                break;
            }
        }
    }
}
