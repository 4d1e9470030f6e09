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
        BlocksActivity _activity = activity;
        // Reading the static field makes sure BlocksActivity is initialized.
        int state = BlocksActivity.sharedState;
        _activity.loadBlocks(true);
    }

    @Override
    public void accept(Object obj) {
        BlocksActivity _activity = activity;
        int _kind = kind;
        switch (_kind) {
            case 0: {
                List<BlockClass> blocklist = (List<BlockClass>) obj;
                int state = BlocksActivity.sharedState;
                _activity.showBlocks(blocklist, true, true);
                break;
            }

            case 1: {
                Throwable throwable = (Throwable) obj;
                int state = BlocksActivity.sharedState;
                _activity.showMessage(R.string.something_wrong);
                break;
            }

            default: {
                Throwable th = (Throwable) obj;
                _activity.isLoading = false;
                _activity.finishRefresh();
                break;
            }
        }
    }
}
