package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.Blocks.BlocksActivity;
import com.chat.thaidating.Donators.DonatorsActivity;
import com.chat.thaidating.Favorite.FavoritesActivity;
import com.chat.thaidating.Likes.LikesActivity;
import com.chat.thaidating.Loves.LovesActivity;
import com.chat.thaidating.Matches.MatchesActivity;
import com.chat.thaidating.Nopes.NopesActivity;
import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.UserPostsActivity;
import com.chat.thaidating.Reports.ReportedCommentsActivity;
import com.chat.thaidating.Reports.ReportedPostsActivity;
import com.chat.thaidating.Reports.ReportedUsersActivity;
import com.chat.thaidating.Reports.SupportActivity;
import com.chat.thaidating.Visitors.VisitorsActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.posts.PostsFragment;
import feed.LoadCallback;
import listeners.ObjectPool;
import pooling.ListPools;
import recycler.FastScroller;
import supply.ItemFactory;

public final class ScrollPaginationListener extends RecyclerView.OnScrollListener {
    public final int mode;
    public final Object target;

    public ScrollPaginationListener(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        switch (mode) {
            case 14:
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    ((PostsFragment) target).loadNextPage();
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0:
                if (dy > 0) {
                    ReportedCommentsActivity baseActivity = ((ReportedCommentsActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 1:
                if (dy > 0) {
                    ReportedPostsActivity baseActivity = ((ReportedPostsActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.posts.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 2:
                if (dy > 0) {
                    ReportedUsersActivity baseActivity = ((ReportedUsersActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 3:
                if (dy > 0) {
                    SupportActivity baseActivity = ((SupportActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 4:
                if (dy > 0) {
                    VisitorsActivity baseActivity = ((VisitorsActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 5:
                if (dy > 0) {
                    BlocksActivity baseActivity = ((BlocksActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 6:
                if (dy > 0) {
                    DonatorsActivity baseActivity = ((DonatorsActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                        if (baseActivity.layoutManager != null && baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 7:
                if (dy > 0) {
                    FavoritesActivity baseActivity = ((FavoritesActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 8:
                if (dy > 0) {
                    LikesActivity baseActivity = ((LikesActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 9:
                if (dy > 0) {
                    LovesActivity baseActivity = ((LovesActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 10:
                if (dy > 0) {
                    MatchesActivity baseActivity = ((MatchesActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 11:
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                FastScroller fastScroller = ((FastScroller) target);
                int verticalRange = fastScroller.recyclerView.computeVerticalScrollRange();
                int height = fastScroller.height;
                int threshold = fastScroller.threshold;
                fastScroller.verticalVisible = verticalRange - height > 0 && height >= threshold;
                int horizontalRange = fastScroller.recyclerView.computeHorizontalScrollRange();
                int width = fastScroller.width;
                fastScroller.horizontalVisible = horizontalRange - width > 0 && width >= threshold;
                if (fastScroller.verticalVisible || fastScroller.horizontalVisible) {
                    if (fastScroller.verticalVisible) {
                        fastScroller.verticalThumbOffset = (int) ((height / 2.0f + offsetY) * height / verticalRange);
                        fastScroller.verticalThumbLength = Math.min(height, height * height / verticalRange);
                    }
                    if (fastScroller.horizontalVisible) {
                        fastScroller.horizontalThumbOffset = (int) ((width / 2.0f + offsetX) * width / horizontalRange);
                        fastScroller.horizontalThumbLength = Math.min(width, width * width / horizontalRange);
                    }
                    // state 0 is hidden, 1 is visible
                    if (fastScroller.state == 0 || fastScroller.state == 1) {
                        fastScroller.setState(1);
                    }
                } else {
                    if (fastScroller.state != 0) {
                        fastScroller.setState(0);
                    }
                }
                break;
            case 12:
                if (dy > 0) {
                    NopesActivity baseActivity = ((NopesActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 13:
                if (dy > 0) {
                    CommentsActivity baseActivity = ((CommentsActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
            case 14:
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= totalItemCount - 3) {
                            PostsFragment fragment = (PostsFragment) target;
                            if (fragment.hasMore && !fragment.loading && !fragment.refreshing && totalItemCount > 0 && fragment.requestFactory != null
                                    && fragment.requestKey != null && fragment.adapter.data.items.size() < 500) {
                                fragment.loading = true;
                                ListPools pools = fragment.pools;
                                // take a list from the pool, or create one when the pool is empty
                                ObjectPool listPool = (ObjectPool) pools.listPool;
                                int listCount = listPool.size;
                                Object pooledList;
                                if (listCount > 0) {
                                    int index = listCount - 1;
                                    listPool.size = index;
                                    Object[] pooled = (Object[]) listPool.items;
                                    pooledList = pooled[index];
                                    pooled[index] = null;
                                } else {
                                    pooledList = ((ItemFactory) listPool.factory).get();
                                }
                                ArrayList list = (ArrayList) pooledList;
                                // same for the set
                                ObjectPool setPool = (ObjectPool) pools.setPool;
                                int setCount = setPool.size;
                                Object pooledSet;
                                if (setCount > 0) {
                                    int index = setCount - 1;
                                    setPool.size = index;
                                    Object[] pooled = (Object[]) setPool.items;
                                    pooledSet = pooled[index];
                                    pooled[index] = null;
                                } else {
                                    pooledSet = ((ItemFactory) setPool.factory).get();
                                }
                                HashSet set = (HashSet) pooledSet;
                                try {
                                    CompositeDisposable disposables = fragment.disposables;
                                    Single request = fragment.requestFactory.create(fragment.requestKey, null);
                                    Scheduler scheduler = AndroidSchedulers.mainThread();
                                    LoadCallback onSuccess = new LoadCallback(fragment, list, set, 5);
                                    LoadCallback onError = new LoadCallback(fragment, list, set, 0);
                                    ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
                                    Objects.requireNonNull(observer, "observer is null");
                                    try {
                                        request.observeOn(scheduler).subscribe(observer);
                                    } catch (NullPointerException error) {
                                        throw error;
                                    } catch (Throwable error) {
                                        Exceptions.throwIfFatal(error);
                                        NullPointerException failure = new NullPointerException("subscribeActual failed");
                                        failure.initCause(error);
                                        throw failure;
                                    }
                                    disposables.add(observer);
                                } catch (Exception e) {
                                    pools.releaseList(list);
                                    pools.releaseSet(set);
                                    fragment.loading = false;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                if (dy > 0) {
                    UserPostsActivity baseActivity = ((UserPostsActivity) target);
                    if (!baseActivity.loading.get() && baseActivity.hasMore) {
                        if (baseActivity.layoutManager.findLastVisibleItemPosition() >= baseActivity.items.size() - 3) {
                            if (!baseActivity.loading.get() && baseActivity.hasMore && baseActivity.canLoadMore()) {
                                baseActivity.loadPage(false);
                            }
                        }
                    }
                }
                break;
        }
    }
}
