// Stand-in for Glide's ResourceRecycler.ResourceRecyclerCallback
package recycler;

import android.os.Handler;
import android.os.Message;

public class HandlerCallback implements Handler.Callback {
    public final int kind;

    public HandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1 && message.obj instanceof ResourceRef) {
            ((ResourceRef) message.obj).release();
            return true;
        }
        return false;
    }
}
