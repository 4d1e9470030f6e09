package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.thaidating.R;

/** View binding of one Users grid cell (layout users_item). */
public final class UserItemBinding {
    public final Object root;
    public final Object profileImage;
    public final Object nameView;
    public final Object premiumBadge;
    public final Object verifiedBadge;

    public UserItemBinding(View root) {
        this.root = root;
        this.profileImage = root.findViewById(R.id.profileImage);
        this.nameView = root.findViewById(R.id.nameView);
        this.premiumBadge = root.findViewById(R.id.premiumBadge);
        this.verifiedBadge = root.findViewById(R.id.verifiedBadge);
    }

    public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new UserItemBinding(inflater.inflate(R.layout.users_item, parent, false));
    }
}
