/*
 * Handles taps on a block-list row, with kind choosing between requesting a profile and showing
 * the row's action menu. Both paths do nothing while the holder is busy, and key identifies the
 * row for the profile request or the menu handler.
 */
package app.ui.misc;

import app.menu.MenuItemHandler;
import app.paging.PageLoader;
import app.profile.ProfileRepository;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.chat.thaidating.R;

public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final BlockViewHolder holder;
    public final String key;

    public MenuClickListener(BlockViewHolder holder, String key, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        String keyStr = key;
        BlockViewHolder blockRow = holder;
        switch (kind) {
            case 0: {
                if (!blockRow.busy) {
                    // The profile for keyStr is requested with a PageLoader bound to this holder
                    // as its listener.
                    ProfileRepository profileRepository = ProfileRepository.getInstance(blockRow.context);
                    PageLoader listener = new PageLoader(blockRow, 7);
                    profileRepository.requestProfile(keyStr, listener);
                    break;
                }
                break;
            }

            default: {
                if (!blockRow.busy) {
                    Context rowContext = blockRow.context;
                    // Popup creation, inflation and display share one try, so a failure at any of
                    // these steps shows a short error toast instead of escaping the click.
                    try {
                        PopupMenu popup = new PopupMenu(rowContext, view);
                        popup.getMenuInflater().inflate(R.menu.blocks_item_menu, popup.getMenu());
                        // MenuItemHandler receives the row and key, so menu choices act on this
                        // entry.
                        popup.setOnMenuItemClickListener(new MenuItemHandler(blockRow, keyStr, 2));
                        popup.show();
                        break;
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(rowContext, R.string.block_unexpected_error, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    break;
                }
                break;
            }
        }
    }
}
