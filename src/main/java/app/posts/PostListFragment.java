package app.posts;

import androidx.fragment.app.Fragment;

public class PostListFragment extends Fragment {
}
