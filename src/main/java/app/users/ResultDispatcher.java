/*
 * A Consumer whose action depends on kind. Kind 0 shows the value as a message on a UsersFragment;
 * HomeTask gives UserRepository this kind. Kinds 1, 2 and any other take a set of uids and redraw
 * the matching rows of a blocks, loves or nopes activity list.
 */
package app.users;

import androidx.core.util.Consumer;

import app.loves.LoveEntry;
import app.nopes.NopeEntry;
import app.ui.misc.BlockEntry;

import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.Loves.LovesActivity;
import com.chat.thaidating.Nopes.NopesActivity;

import java.util.Set;

public final class ResultDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
        case 0:
            ((UsersFragment) target).showMessage((String) value);
            break;
        case 1:
            Set<String> blocked = (Set<String>) value;
            BlocksActivity a = (BlocksActivity) target;
            // With no adapter or an empty set there is nothing to redraw.
            if (a.adapter == null || blocked.isEmpty())
                break;
            // Each uid is matched against the entries' name field; with 3 uids and 100 items this
            // checks up to 300 entries.
            for (String uid : blocked) {
                int len = a.items.size();
                for (int i = 0; i < len; i++) {
                    if (uid.equals(((BlockEntry) a.items.get(i)).name)) {
                        // A range of count 1 redraws just that row, and the break stops at the
                        // first matching item for this uid.
                        a.adapter.notifyItemRangeChanged(i, 1, null); break;
                    }
                }
            }
            break;
        case 2:
            Set<String> loves = (Set<String>) value;
            LovesActivity l = (LovesActivity) target;
            if (l.adapter == null || loves.isEmpty())
                break;
            // The same scan runs over the loves list.
            for (String uid : loves) {
                int len = l.items.size();
                for (int i = 0; i < len; i++) {
                    if (uid.equals(((LoveEntry) l.items.get(i)).name)) {
                        l.adapter.notifyItemRangeChanged(i, 1, null); break;
                    }
                }
            }
            break;
        default:
            Set<String> noped = (Set<String>) value;
            NopesActivity n = (NopesActivity) target;
            if (n.adapter == null || noped.isEmpty())
                break;
            // The same scan runs over the nopes list.
            for (String uid : noped) {
                int len = n.items.size();
                for (int i = 0; i < len; i++) {
                    if (uid.equals(((NopeEntry) n.items.get(i)).name)) {
                        n.adapter.notifyItemRangeChanged(i, 1, null); break;
                    }
                }
            }
            break;
        }
    }
}
