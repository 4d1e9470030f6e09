/*
 * Consumes a block-list load result for BlocksActivity: kind 0 shows the list, other kinds show
 * nothing, and in both cases refresh picks which progress state ends, finishRefresh when true and
 * finishLoading when false.
 */
package app.ui.misc;

import io.reactivex.rxjava3.functions.Consumer;

import com.chat.thaidating.Blocks.BlockClass;
import com.chat.thaidating.Blocks.BlocksActivity;

import java.util.List;

public final class BlocksRefreshCallback implements Consumer {

    public final int kind;
    public final BlocksActivity activity;
    public final boolean refresh;

    public BlocksRefreshCallback(BlocksActivity activity, boolean refresh, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object obj) {
        BlocksActivity blocksScreen = activity;
        boolean pullRefresh = refresh;
        // Each branch ends exactly one progress state, so a non-zero kind still stops the
        // indicator even though no list is shown.
        switch (kind) {
            case 0: {
                List<BlockClass> blocklist = (List<BlockClass>) obj;
                // refresh is passed through as the third argument, unlike BlocksCallback, which
                // always passes true.
                blocksScreen.showBlocks(blocklist, true, pullRefresh);
                if (!pullRefresh) {
                    blocksScreen.finishLoading();
                    break;
                } else {
                    blocksScreen.finishRefresh();
                    break;
                }
            }

            default: {
                if (!pullRefresh) {
                    blocksScreen.finishLoading();
                    break;
                } else {
                    blocksScreen.finishRefresh();
                    break;
                }
            }
        }
    }
}
