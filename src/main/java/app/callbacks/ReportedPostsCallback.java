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
import core.DisposableHolder;
import core.StreamSource;
import functions.CompletionAction;
import functions.ResultConsumer;
import mainthread.SchedulerFactory;
import models.FirestoreTimestamp;
import observers.ConsumerObserver;
import paging.PageResult;
import streams.ObserverWrapper;
import streams.SchedulingObserver;
import streams.SubscribeOnSource;
import streams.SubscribeTask;
import tasks.TaskRunnable;
import workers.SchedulerProvider;

public final class ReportedPostsCallback implements ResultConsumer, CompletionAction, TaskRunnable {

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
                if (!activityRef.isAlive()) {
                    activityRef.loadingPage.set(false);
                    return;
                }

                if (!page.items.isEmpty()) {
                    activityRef.addPosts(page.items, false, false);
                }

                activityRef.hasMore = page.hasMore;
                // After the first page, start listening for newer reports once
                if (activityRef.listenForNew) {
                    FirestoreTimestamp latestCached = (FirestoreTimestamp) activityRef.repository.latestCursor.get();
                    if (latestCached != null) {
                        activityRef.listenForNew = false;
                        FirestoreTimestamp cachedTime = (FirestoreTimestamp) activityRef.repository.latestCursor.get();
                        if (cachedTime != null) {
                            if (activityRef.repository.listening.compareAndSet(false, true)) {
                                ReportRepository repo = activityRef.repository;
                                ReportSubscribeAction subscribeAction = new ReportSubscribeAction(repo, false, 1);
                                StreamSource newItems = (new SubscribeOnSource(subscribeAction, 1)).subscribeOn(SchedulerProvider.background);
                                ReportErrorAction errorAction = new ReportErrorAction(repo, false, 1);
                                DisposableHolder sched = SchedulerFactory.main();
                                ReportedPostsCallback onError = new ReportedPostsCallback(activityRef, 9);
                                ReportedPostsCallback onPost = new ReportedPostsCallback(activityRef, 0);
                                ErrorMapper onStart = new ErrorMapper(3);
                                ConsumerObserver consumer = new ConsumerObserver(1, onPost, onStart);
                                Objects.requireNonNull(consumer, "observer is null");

                                try {
                                    ObserverWrapper disposable = new ObserverWrapper(consumer, onError);
                                    Objects.requireNonNull(disposable, "observer is null");

                                    try {
                                        SchedulingObserver scheduled = new SchedulingObserver(disposable, sched);
                                        Objects.requireNonNull(scheduled, "observer is null");

                                        try {
                                            SubscribeTask subscribeTask = new SubscribeTask(scheduled, errorAction, 0);
                                            newItems.subscribe(subscribeTask);
                                        } catch (NullPointerException e) {
                                            throw e;
                                        } catch (Throwable e) {
                                            com.bumptech.glide.c_2.z(e);
                                            NullPointerException npe = new NullPointerException("subscribeActual failed");
                                            npe.initCause(e);
                                            throw npe;
                                        }
                                    } catch (NullPointerException e) {
                                        throw e;
                                    } catch (Throwable e) {
                                        com.bumptech.glide.c_2.z(e);
                                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                                        npe.initCause(e);
                                        throw npe;
                                    }
                                } catch (NullPointerException e) {
                                    throw e;
                                } catch (Throwable e) {
                                    throw Helpers.wrapException(e, "subscribeActual failed", e);
                                }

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
                activityRef.hasMore = false;
                activityRef.finishRefresh();
            }
        }
    }

    @Override
    public void onComplete() {
        this.activity.refresh(true);
    }

    @Override
    public void run() {
        ReportedPostsActivity act = this.activity;
        switch (kind) {
            case 1: {
                ArrayList remaining = act.posts;
                int count = remaining.size();
                remaining.clear();
                act.postKeys.clear();
                if (act.adapter != null) {
                    act.adapter.entries.clear();

                    ReportListAdapter listAdapter = act.adapter;
                    listAdapter.loadedCount = 0L;
                    listAdapter.notifyRangeRemoved(0, count);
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
                act.repository.listening.set(false);
            }
        }
    }
}
