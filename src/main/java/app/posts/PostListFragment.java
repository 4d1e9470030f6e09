package app.posts;

import androidx.fragment.app.Fragment;

/** A fragment listing posts, whose delete failures are reported by FailureListener mode 15. */
public class PostListFragment extends Fragment {
}
