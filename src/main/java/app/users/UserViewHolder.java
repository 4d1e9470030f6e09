/*
 * Holds one cell of the users grid and binds a UsersClass to it. The item is stored as the root
 * view's tag, and only when the profile is shown are the image, first name and at most one badge
 * set.
 */
package app.users;

import app.binding.UserItemBinding;

import app.listeners.ViewClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.thaidating.Users.UsersClass;
import com.chat.thaidating.java.RoundedImage;

import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder extends RecyclerView.ViewHolder {

    public final UserItemBinding binding;
    public volatile boolean profileShown = false;
    public volatile String userUid;

    public UserViewHolder(UserItemBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
        ((FrameLayout) binding.root).setOnClickListener(new ViewClickListener(1));
    }

    public final void bind(UsersClass uc) {
        userUid = uc.getUser_uid();
        ((FrameLayout) binding.root).setTag(uc);

        // Any value other than exactly "yes", null included, hides the image and returns before
        // the name and badges are set.
        boolean show = "yes".equals(uc.getShow_profile());
        if (!show) {
            ((RoundedImage) binding.profileImage).setVisibility(View.GONE);
            return;
        }

        ((RoundedImage) binding.profileImage).setVisibility(View.VISIBLE);

        // First word of the user name, skipping leading spaces
        String userName = uc.getUser_name();
        // Example: "  Anna Lee" skips two spaces and gives "Anna". A name with no space is used
        // whole, and a null name or one of only spaces keeps "N/A".
        String firstName = "N/A";
        if (userName != null) {
            int length = userName.length();
            int start;
            for (start = 0; start < length && userName.charAt(start) == ' '; start++) {}
            if (start != length) {
                int space = userName.indexOf(' ', start);
                firstName = userName.substring(start, space >= 0 ? space : length);
            }
        }
        ((TextView) binding.nameView).setText(firstName);

        // Premium wins: the verified badge shows only for non-premium users whose verified field
        // is "yes", so at most one badge is visible.
        boolean premium = "yes".equals(uc.getUser_premium());
        ((ImageView) binding.premiumBadge).setVisibility(premium ? View.VISIBLE : View.GONE);
        ((ImageView) binding.verifiedBadge).setVisibility(!premium && "yes".equals(uc.getUser_verified()) ? View.VISIBLE : View.GONE);
    }
}
