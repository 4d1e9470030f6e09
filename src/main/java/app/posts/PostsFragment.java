package app.posts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** The posts feed tab of MainActivity. */
public final class PostsFragment extends Fragment {

    public boolean hasMore = true;
    public boolean loading;
    public boolean refreshing;

    public PostsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void loadNextPage() {
    }
}
