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
        BlocksActivity _activity = activity;
        boolean _refresh = refresh;
        int _kind = kind;
        switch (_kind) {
            case 0: {
                List<BlockClass> blocklist = (List<BlockClass>) obj;
                int state = BlocksActivity.sharedState;
                _activity.showBlocks(blocklist, true, _refresh);
                if (!_refresh) {
                    _activity.finishLoading();
                    break;
                } else {
                    _activity.finishRefresh();
                    break;
                }
            }

            default: {
                Throwable throwable = (Throwable) obj;
                int state = BlocksActivity.sharedState;
                if (!_refresh) {
                    _activity.finishLoading();
                    break;
                } else {
                    _activity.finishRefresh();
                    break;
                }
            }
        }
    }
}
