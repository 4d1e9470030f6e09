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
        BlockViewHolder _holder = holder;
        switch (kind) {
            case 0: {
                if (!_holder.busy) {
                    ProfileRepository profileRepository = ProfileRepository.getInstance(_holder.context);
                    PageLoader listener = new PageLoader(_holder, 7);
                    profileRepository.requestProfile(keyStr, listener);
                    break;
                }
                break;
            }

            default: {
                if (!_holder.busy) {
                    Context mContext = _holder.context;
                    try {
                        PopupMenu popup = new PopupMenu(mContext, view);
                        popup.getMenuInflater().inflate(R.menu.blocks_item_menu, popup.getMenu());
                        popup.setOnMenuItemClickListener(new MenuItemHandler(_holder, keyStr, 2));
                        popup.show();
                        break;
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(mContext, R.string.block_unexpected_error, 0);
                        toast.show();
                    }
                    break;
                }
                break;
            }
        }
    }
}
