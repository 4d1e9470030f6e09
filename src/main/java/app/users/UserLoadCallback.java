/*
 * Handles all six outcomes of the three list requests, chosen by caseId. Cases 0 and 1 are the
 * initial load's success and failure, 2 and 3 are load-more, 4 is refresh success, and any other
 * value is refresh failure. Every path clears its request's flag, either in a finally block or
 * through showError, so the next request of that kind can start. The success cases pass the
 * snapshot through toUserList, update the loader's users, cursor and hasMore, and then hand the
 * new users to the presenter.
 */
package app.users;

import com.chat.thaidating.Users.UsersClass;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import app.tasks.FetchResult;

import app.widget.MainExecutor;

// Success and error callbacks of the initial load, load-more and refresh queries
public final class UserLoadCallback implements Consumer {

    public final int caseId;
    public final UserListLoader loader;

    public UserLoadCallback(UserListLoader loader, int caseId) {
        this.caseId = caseId;
        this.loader = loader;
    }

    @Override @SuppressWarnings("unchecked")
    public final void accept(Object r) {
        switch (caseId) {
            case 0: { // initial load succeeded
                UserListLoader loader = this.loader; QuerySnapshot qs = (QuerySnapshot) r;
                // When the view is detached the result is dropped, but the flag is still cleared.
                if (!loader.presenter.isAttached()) { loader.loadingInitial.set(false); return; }
                try {
                    // Cleared first, so toUserList does not treat the previous load's ids as
                    // duplicates.
                    loader.clearUsers();
                    List<UsersClass> fetched = loader.toUserList(qs);
                    loader.users.addAll(fetched);
                    // Set only when no time has been recorded, so a reload keeps the newest time
                    // already seen.
                    if (loader.lastOnlineMillis < 0) loader.updateLastOnline(qs);
                    if (!qs.getDocuments().isEmpty())
                        loader.lastSnapshot = qs.getDocuments().get(qs.size() - 1);
                    // 20 is buildQuery's limit, so a full page suggests more may follow. Example:
                    // 13 documents sets false.
                    loader.hasMore.set(qs.size() == 20);
                    if (!fetched.isEmpty()) { loader.presenter.appendUsers(fetched); }
                    else {
                        // A page whose users were all filtered out ends paging, even when the page
                        // was full.
                        loader.hasMore.set(false);
                        UsersFragment fragment = (UsersFragment) loader.presenter.fragment;
                        if (fragment.isReady()) fragment.runIfAdded(new HomeTask(fragment, 1));
                    }
                    loader.presenter.setLoading(false);
                } catch (Exception e) {
                    loader.presenter.setLoading(false);
                    ((UsersFragment) loader.presenter.fragment).showMessage("Process error: " + e.getMessage());
                } finally { loader.loadingInitial.set(false); }
                break;
            }
            case 1: { // initial load failed
                UserListLoader loader = this.loader; Throwable e = (Throwable) r;
                // On initial failure, loading is reset and HomeTask runs. Load-more failure does
                // neither, and refresh failure only resets loading.
                loader.showError(loader.loadingInitial,
                        "Failed to load users: " + e.getMessage(), true, true);
                break;
            }
            case 2: { // load more succeeded
                UserListLoader loader = this.loader; QuerySnapshot qs = (QuerySnapshot) r;
                if (!loader.presenter.isAttached()) { loader.loadingMore.set(false); return; }
                try {
                    List<UsersClass> fetched = loader.toUserList(qs);
                    if (!fetched.isEmpty()) {
                        loader.users.addAll(fetched); loader.presenter.appendUsers(fetched);
                    }
                    if (!qs.getDocuments().isEmpty())
                        loader.lastSnapshot = qs.getDocuments().get(qs.size() - 1);
                    // Paging stops on an empty page or once 500 users are loaded. The scroll
                    // listener checks the same cap.
                    loader.hasMore.set(!qs.isEmpty() && loader.users.size() < 500);
                } catch (Exception e) {
                    ((UsersFragment) loader.presenter.fragment).showMessage("Load more process error: " + e.getMessage());
                } finally { loader.loadingMore.set(false); }
                break;
            }
            case 3: { // load more failed
                UserListLoader loader = this.loader; Throwable e = (Throwable) r;
                loader.showError(loader.loadingMore,
                        "Failed to load more users: " + e.getMessage(), false, false);
                break;
            }
            case 4: { // refresh succeeded (no clear, just prepend)
                UserListLoader loader = this.loader; QuerySnapshot qs = (QuerySnapshot) r;
                FetchResult presenter = loader.presenter;
                if (!presenter.isAttached()) { loader.refreshing.set(false); return; }
                try {
                    // A refresh raises the online time before filtering. It leaves lastSnapshot
                    // and hasMore as they were, so paging continues from the old cursor.
                    loader.updateLastOnline(qs);
                    List<UsersClass> fetched = loader.toUserList(qs);
                    if (!fetched.isEmpty()) {
                        // New users go to the front of both the list and the adapter. ScrollTask
                        // is posted to run 100 ms later.
                        loader.users.addAll(0, fetched); presenter.prependUsers(fetched);
                        MainExecutor.instance.postDelayed(new ScrollTask(presenter, 1), 100L);
                    } else { presenter.showEmpty(); }
                    presenter.setLoading(false);
                } catch (Exception e) {
                    ((UsersFragment) presenter.fragment).showMessage("Refresh process error: " + e.getMessage());
                    presenter.setLoading(false);
                } finally { loader.refreshing.set(false); }
                break;
            }
            default: { // refresh failed
                UserListLoader loader = this.loader; Throwable e = (Throwable) r;
                loader.showError(loader.refreshing,
                        "Failed to refresh users: " + e.getMessage(), true, false);
                break;
            }
        }
    }

}
