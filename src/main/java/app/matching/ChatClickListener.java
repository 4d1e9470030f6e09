/*
 * Handles clicks for a DataRepository screen, choosing the action by kind: 0 to 2 select pages 1
 * to 3, 3 deletes the match with the user just before the current index, and any other kind opens
 * MatchesActivity.
 */
package app.matching;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chat.thaidating.Matches.MatchesActivity;
import com.chat.thaidating.Users.UsersClass;

public final class ChatClickListener implements View.OnClickListener {
    public final DataRepository owner;
    public final int kind;

    public ChatClickListener(DataRepository owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DataRepository swipeTab = this.owner;
        switch (kind) {
            case 0:
                swipeTab.selectPage(1);
                break;
            case 1:
                swipeTab.selectPage(2);
                break;
            case 2:
                swipeTab.selectPage(3);
                break;
            case 3:
                // currentIndex is one past the user acted on. For example, with currentIndex 4 and
                // ten users, the user at index 3 is taken. Index 0 or a list shorter than
                // currentIndex does nothing.
                if ((swipeTab.currentIndex > 0) && swipeTab.isReady() && swipeTab.users.size() > swipeTab.currentIndex - 1) {
                    String userUid = ((UsersClass) swipeTab.users.get(swipeTab.currentIndex - 1)).getUser_uid();
                    if (userUid != null) {
                        // MatchDeleteBatchWriter fills the batch, and DispatchRunnable goes to
                        // runBatch as its callback.
                        swipeTab.runBatch(new MatchDeleteBatchWriter(swipeTab, userUid, 0), new DispatchRunnable(swipeTab, userUid, 0));
                        break;
                    }
                }
                break;
            default:
                Fragment fragment = swipeTab;
                Intent intent = new Intent(fragment.requireContext(), MatchesActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
