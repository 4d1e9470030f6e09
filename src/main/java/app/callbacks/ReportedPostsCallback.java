/*
 * Provides the RxJava callbacks for the reported-posts screen, with `kind` choosing the behaviour
 * inside each of the three interfaces. As a Consumer, it adds new or paged posts, or shows error
 * messages. As an Action, it clears the whole list, confirms a delete, or releases the
 * live-listening flag. As a CompletionAction, it reloads the screen. Paged loading starts a single
 * live subscription for newer reports, and that subscription's doFinally hook releases the
 * repository's listening flag.
 */
package app.callbacks;

import com.chat.thaidating.Reports.ReportErrorAction;
import com.chat.thaidating.Reports.ReportListAdapter;
import com.chat.thaidating.Reports.ReportRepository;
import com.chat.thaidating.Reports.ReportSubscribeAction;
import com.chat.thaidating.Reports.ReportedPostsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.misc.Helpers;
import com.google.firebase.Timestamp;
import functions.CompletionAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import paging.PageResult;

public final class ReportedPostsCallback implements Consumer, CompletionAction, Action {

    /**
     * Used by accept for kinds 0, 2, 4, 5, 7 and a default, and by run for kinds 1, 3 and a
     * default; onComplete ignores it.
     */
    public final int kind;
    public final ReportedPostsActivity activity;

    public ReportedPostsCallback(ReportedPostsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                List posts = (List) value;
                // Kind 0 receives the items pushed by the live listener below.
                this.activity.addPosts(posts, true, true);
                break;
            }
            case 2: {
                ReportedPostsActivity activityRef = this.activity;
                activityRef.hideProgress();
                activityRef.showMessage("Error deleting posts");
                break;
            }
            case 4: {
                ReportedPostsActivity activityRef = this.activity;
                activityRef.showMessage("Error deleting post");
                break;
            }
            case 5: {
                ReportedPostsActivity activityRef = this.activity;
                activityRef.showMessage("Error removing post from reports");
                break;
            }
            case 7: {
                ReportedPostsActivity activityRef = this.activity;
                PageResult page = (PageResult) value;
                // A page that arrives after the activity has gone is dropped; only the loading
                // flag is cleared, and finishRefresh is not called.
                if (!activityRef.isAlive()) {
                    activityRef.loading.set(false);
                    return;
                }

                if (!page.items.isEmpty()) {
                    activityRef.addPosts(page.items, false, false);
                }

                // An empty page still updates hasMore, so paging can stop without adding rows.
                activityRef.hasMore = page.hasMore;
                // After the first page, start listening for newer reports once
                if (activityRef.listenForNew) {
                    Timestamp latestCached = activityRef.repository.latestCursor.get();
                    // No listener is started until the repository has a cursor; until then
                    // listenForNew stays true and the check repeats on each later page.
                    if (latestCached != null) {
                        activityRef.listenForNew = false;
                        Timestamp cachedTime = activityRef.repository.latestCursor.get();
                        if (cachedTime != null) {
                            // The compare-and-set stops a second live subscription from starting
                            // while one is running; the flag is cleared by the kind 9 doFinally
                            // callback when the stream ends, fails or is disposed.
                            if (activityRef.repository.listening.compareAndSet(false, true)) {
                                ReportRepository repo = activityRef.repository;
                                ReportSubscribeAction subscribeAction = new ReportSubscribeAction(repo, false, 1);
                                Observable newItems = Observable.create(subscribeAction).subscribeOn(Schedulers.io());
                                ReportErrorAction errorAction = new ReportErrorAction(repo, false, 1);
                                Scheduler sched = AndroidSchedulers.mainThread();
                                ReportedPostsCallback onError = new ReportedPostsCallback(activityRef, 9);
                                ReportedPostsCallback onPost = new ReportedPostsCallback(activityRef, 0);
                                ErrorMapper onStart = new ErrorMapper(3);
                                // New items go to kind 0, errors go to ErrorMapper(3), and
                                // completion and subscription use no-op handlers.
                                LambdaObserver consumer = new LambdaObserver(onPost, onStart, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                Objects.requireNonNull(consumer, "observer is null");

                                try {
                                    // The repository's dispose action is attached before
                                    // observeOn, so it runs when the subscription is disposed.
                                    Observable hookedItems = newItems.doOnDispose(errorAction);
                                    Objects.requireNonNull(hookedItems, "observer is null");

                                    try {
                                        // doFinally hands this instance's run() a kind of 9, which
                                        // falls to the default branch and resets `listening`.
                                        Observable scheduled = hookedItems.observeOn(sched).doFinally(onError);
                                        Objects.requireNonNull(scheduled, "observer is null");

                                        try {
                                            // Each nested level rethrows NullPointerException as
                                            // it is. Any other non-fatal Throwable becomes a
                                            // NullPointerException carrying it as the cause, which
                                            // is the way RxJava reports subscribe failures.
                                            scheduled.subscribe(consumer);
                                        } catch (NullPointerException e) {
                                            throw e;
                                        } catch (Throwable e) {
                                            Exceptions.throwIfFatal(e);
                                            NullPointerException npe = new NullPointerException("subscribeActual failed");
                                            npe.initCause(e);
                                            throw npe;
                                        }
                                    } catch (NullPointerException e) {
                                        throw e;
                                    } catch (Throwable e) {
                                        Exceptions.throwIfFatal(e);
                                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                                        npe.initCause(e);
                                        throw npe;
                                    }
                                } catch (NullPointerException e) {
                                    throw e;
                                } catch (Throwable e) {
                                    throw Helpers.wrapException(e, "subscribeActual failed", e);
                                }

                                // Tracking the observer lets the activity's disposal end the live
                                // stream, which also triggers the doFinally reset.
                                activityRef.disposables.add(consumer);
                            }
                        }
                    }
                }

                activityRef.finishRefresh();
                break;
            }
            default: {
                ReportedPostsActivity activityRef = this.activity;
                // Used after a failed page load: paging stops and the refresh indicator is
                // cleared.
                activityRef.hasMore = false;
                activityRef.finishRefresh();
            }
        }
    }

    @Override
    public void onComplete() {
        // Every instance reloads the screen on completion, whatever its kind.
        this.activity.refresh(true);
    }

    @Override
    public void run() {
        ReportedPostsActivity act = this.activity;
        switch (kind) {
            case 1: {
                ArrayList remaining = act.posts;
                // The size is taken before clearing, so the removal notice and the message use the
                // old count; for example, 12 posts gives notifyItemRangeRemoved(0, 12) and
                // "Deleted 12 posts".
                int count = remaining.size();
                remaining.clear();
                act.postKeys.clear();
                if (act.adapter != null) {
                    act.adapter.entries.clear();

                    ReportListAdapter listAdapter = act.adapter;
                    // Resets the adapter's loaded counter so the next load starts from zero.
                    listAdapter.loadedCount = 0L;
                    listAdapter.notifyItemRangeRemoved(0, count);
                }
                act.updateEmptyView();
                act.hideProgress();
                String msg = "Deleted " + count + " posts";
                act.showMessage(msg);
                break;
            }
            case 3: {
                act.showMessage("Post deleted");
                break;
            }
            default: {
                // Reached from the doFinally of the live subscription, with kind 9, so a later
                // page can start a new listener.
                act.repository.listening.set(false);
            }
        }
    }
}
