package app.callbacks;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.UserItemBinding;
import app.users.AvatarLoader;
import app.users.RefreshListener;
import app.users.UserViewHolder;

import com.bumptech.glide.RequestManager;
import com.chat.thaidating.Users.UsersClass;

import java.util.ArrayList;

/** Grid adapter of the Users tab: one cell per user, photo through Glide. */
public final class UsersAdapter extends RecyclerView.Adapter<UserViewHolder> {
    public final ArrayList<UsersClass> items = new ArrayList<>();
    public final RequestManager requestManager;
    public final RefreshListener refreshListener;

    public UsersAdapter(RequestManager requestManager, RefreshListener refreshListener) {
        this.requestManager = requestManager;
        this.refreshListener = refreshListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(UserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        UsersClass user = items.get(position);
        holder.bind(user);
        AvatarLoader.loadAvatar(requestManager, user.getUser_image(), (ImageView) holder.binding.profileImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
