/*
 * Handles the overflow-menu choices for three kinds of list row, chosen by `kind`: a reported post
 * row, a support report row, and a user profile row. Each branch casts the held ViewHolder and
 * either writes to Firestore or Firebase Storage with listeners attached, or runs a repository
 * action on an RxJava io thread. The result is observed on the main thread, and the subscription
 * is added to the activity's disposables. A click returns true when the branch handles the item
 * and false otherwise, including when the row is locked or busy.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.chat.thaidating.R;
import com.chat.thaidating.Reports.PostDeleteAction;
import com.chat.thaidating.Reports.ReportListAdapter;
import com.chat.thaidating.Reports.ReportRepository;
import com.chat.thaidating.Reports.ReportedPostsActivity;
import com.chat.thaidating.Reports.SupportActivity;
import com.chat.thaidating.Reports.SupportLoadAction;
import com.chat.thaidating.Reports.SupportRepository;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.misc.Helpers;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PostMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * 0 is a post row, 1 is a support row, and any other value is a user profile row; the
     * ViewHolder must be of the matching class.
     */
    public final int kind;
    public final ViewHolder target;

    public PostMenuListener(ViewHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: {
                PostViewHolder holder = (PostViewHolder) this.target;
                // A locked post row ignores every menu item and reports it as unhandled.
                if (holder.locked) return false;
                int id = item.getItemId();
                FirebaseFirestore db = holder.db;

                if (id == R.id.menu_edit_post) {
                    if (!TextUtils.isEmpty(holder.postId)) {
                        // The edit item first reads the post document, and the success listener
                        // works from that snapshot.
                        db.collection("posts").document(holder.postId).get()
                                .addOnSuccessListener(new PostEditSuccessListener(holder, 2))
                                .addOnFailureListener(new PostFailureListener(holder, 5));
                    }
                    return true;
                } else if (id != R.id.menu_submit) {
                    if (id == R.id.menu_delete) {
                        if (!holder.locked && !TextUtils.isEmpty(holder.postId)) {
                            // Removes only the post_image field; the post document itself stays.
                            db.collection("posts")
                                    .document(holder.postId)
                                    .update("post_image", FieldValue.delete())
                                    .addOnSuccessListener(new PostEditSuccessListener(holder, 0))
                                    .addOnFailureListener(new PostFailureListener(holder, 1));
                        }
                        return true;
                    } else if (id == R.id.edit_user_name) {
                        holder.updatePostField("post_uname", "Edit User Name", false);
                        return true;
                    } else if (id == R.id.edit_user_id) {
                        holder.updatePostField("post_user", "Edit User ID", false);
                        return true;
                    } else if (id == R.id.edit_user_thumb) {
                        holder.updatePostField("post_uthumb", "Edit User Thumb", false);
                        return true;
                    } else if (id == R.id.menu_report) {
                        if (!TextUtils.isEmpty(holder.postId)) {
                            // Reads the post's likes subcollection; the success listener gets the
                            // query snapshot.
                            db.collection("posts")
                                    .document(holder.postId)
                                    .collection("likes")
                                    .get()
                                    .addOnSuccessListener(new PostEditSuccessListener(holder, 3))
                                    .addOnFailureListener(new PostFailureListener(holder, 6));
                        }
                        return true;
                    } else {
                        ReportListAdapter adapter = holder.navigator;
                        View itemView = holder.itemView;
                        if (id == R.id.menu_delete_post) {
                            // The actionTaken flag makes removing the row a one-time action, so a
                            // second click on an already hidden row does nothing.
                            if (!holder.actionTaken) {
                                holder.actionTaken = true;
                                itemView.setVisibility(View.GONE);
                                adapter.removeEntry(holder.reportKey);
                            }
                            return true;
                        } else if (id == R.id.menu_remove_report) {
                            if (!holder.actionTaken) {
                                holder.actionTaken = true;
                                itemView.setVisibility(View.GONE);
                                String key = holder.postId;
                                ReportedPostsActivity reportsActivity = (ReportedPostsActivity) adapter.host;
                                // The repository delete is skipped when the key is empty or the
                                // activity is no longer alive, but the row is still removed from
                                // the adapter below.
                                if (!TextUtils.isEmpty(key) && reportsActivity.isAlive()) {
                                    ReportRepository repo = reportsActivity.repository;
                                    PostDeleteAction op = new PostDeleteAction(repo, key, 0);
                                    // The delete runs on an io thread. The observer shows "Post
                                    // deleted" on success (ReportedPostsCallback.run, kind 3) or
                                    // "Error deleting post" on error (accept, kind 4), both on the
                                    // main thread.
                                    Completable posts = Completable.fromAction(op).subscribeOn(Schedulers.io());
                                    Scheduler sub = AndroidSchedulers.mainThread();
                                    ReportedPostsCallback onSuccess = new ReportedPostsCallback(reportsActivity, 3);
                                    ReportedPostsCallback onError = new ReportedPostsCallback(reportsActivity, 4);
                                    CallbackCompletableObserver consumer = new CallbackCompletableObserver(onError, onSuccess);
                                    Objects.requireNonNull(consumer, "observer is null");
                                    // A NullPointerException is rethrown unchanged, and any other
                                    // Throwable from subscribe is wrapped before it propagates.
                                    try {
                                        posts.observeOn(sub).subscribe(consumer);
                                    } catch (NullPointerException e) {
                                        throw e;
                                    } catch (Throwable e) {
                                        throw Helpers.wrapExceptionWithCauses(e, e, "Actually not, but can't pass out an exception otherwise...", e);
                                    }

                                    // The observer is tracked so the activity can dispose of it
                                    // together with its other subscriptions.
                                    reportsActivity.disposables.add(consumer);
                                }

                                adapter.removeEntry(holder.reportKey);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else {
                    holder.updatePostField("post_texts", "Edit Post Text", true);
                    return true;
                }
            }
            case 1: {
                SupportReportHolder holder = (SupportReportHolder) this.target;
                if (item.getItemId() == R.id.menu_resolved) {
                    // When the row is not yet handled, it is hidden at once, before the repository
                    // work finishes.
                    if (!holder.handled) {
                        holder.itemView.setVisibility(View.GONE);
                        String id = holder.ticketId;
                        SupportActivity act = (SupportActivity) holder.callback.host;
                        if (!TextUtils.isEmpty(id) && act.isAlive()) {
                            SupportRepository repo = act.repository;
                            SupportLoadAction firstAction = new SupportLoadAction(repo, id);
                            Completable primary = Completable.fromAction(firstAction);
                            SupportLoadAction secondAction = new SupportLoadAction(repo, id);
                            // andThen runs the second action only after the first completes, and
                            // both run with the same repository and ticket id on an io thread.
                            Completable results = primary.andThen(Completable.fromAction(secondAction)).subscribeOn(Schedulers.io());
                            Scheduler sub = AndroidSchedulers.mainThread();
                            ResultCallback onSuccess = new ResultCallback(4, act, id);
                            SupportErrorHandler onError = new SupportErrorHandler(act, 0);
                            CallbackCompletableObserver consumer = new CallbackCompletableObserver(onError, onSuccess);
                            Objects.requireNonNull(consumer, "observer is null");
                            try {
                                results.observeOn(sub).subscribe(consumer);
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable e) {
                                throw Helpers.wrapExceptionWithCauses(e, e, "Actually not, but can't pass out an exception otherwise...", e);
                            }

                            act.disposables.add(consumer);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
            default: {
                UserProfileHolder holder = (UserProfileHolder) this.target;
                // While a photo deletion is in progress, every item is ignored and reported as
                // unhandled.
                if (holder.busy.get()) return false;
                // The refresh item reads users/{userId} and hands the snapshot and the id to
                // BatchCallback kind 5.
                if (item != null && item.getItemId() == R.id.menu_refresh_profile) {
                    String userId = holder.userId;
                    if (!TextUtils.isEmpty(userId) && holder.db != null) {
                        holder.db.collection("users").document(userId).get()
                                .addOnSuccessListener(new BatchCallback(5, holder, userId))
                                .addOnFailureListener(new ProfileFailureListener(holder, 1));
                    } else {
                        String msg = "Invalid user profile";
                        holder.showMessage(msg);
                    }

                    return true;
                } else if (item != null && item.getItemId() == R.id.menu_delete_photos && !TextUtils.isEmpty(holder.userId)) {
                    // the reported user's photos in Storage ({uid}/images), then the photo fields of users/{uid}
                    holder.busy.set(true);
                    ArrayList<String> deleted = new ArrayList<>();
                    // listAll returns only the files directly under {uid}/images. Each name is
                    // recorded before its delete is started, so `deleted` is fully filled before
                    // the success listener runs.
                    FirebaseStorage.getInstance().getReference().child(holder.userId).child("images").listAll().onSuccessTask(list -> {
                        List<Task<Void>> deletes = new ArrayList<>();
                        for (StorageReference photo : list.getItems()) {
                            deleted.add(photo.getName());
                            deletes.add(photo.delete());
                        }
                        // whenAllSuccess fails as soon as any delete fails, so the field update
                        // runs only if every listed photo was removed.
                        return Tasks.whenAllSuccess(deletes);
                    }).addOnSuccessListener(new PostFieldUpdateListener(holder, false, holder.db.collection("users").document(holder.userId), deleted))
                            .addOnFailureListener(new MetricsSample(holder, 5));
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

}
