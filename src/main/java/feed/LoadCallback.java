package feed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.posts.PostsFragment;
import io.reactivex.rxjava3.functions.Consumer;

/** Result of one page load of the feed: 5 the page arrived, 0 it failed. The pooled list and set go back. */
public final class LoadCallback implements Consumer {

    public final int kind;
    public final PostsFragment fragment;
    public final ArrayList list;
    public final HashSet set;

    public LoadCallback(PostsFragment fragment, ArrayList list, HashSet set, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.list = list;
        this.set = set;
    }

    @Override
    public void accept(Object value) {
        PostsFragment f = this.fragment;
        switch (kind) {
            case 5: {
                // keep only posts not shown yet
                for (Object item : f.adapter.data.items) {
                    set.add(((com.chat.thaidating.Posts.PostsClass) item).postId);
                }
                for (Object item : (List) value) {
                    if (set.add(((com.chat.thaidating.Posts.PostsClass) item).postId)) {
                        list.add(item);
                    }
                }
                f.showPage(list, false);
                break;
            }
            default: {
                f.showError();
                break;
            }
        }
        f.loading = false;
        f.pools.releaseList(list);
        f.pools.releaseSet(set);
    }
}
