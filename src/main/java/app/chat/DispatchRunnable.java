/*
 * Runs one of many short UI actions chosen by kind, casting target and payload to the types that
 * kind expects. A caller must therefore pair each kind with matching objects, or the casts fail.
 * Kinds 0 to 3 serve the message list: sizing the prefetch distance, turning a first query
 * snapshot into a message batch for the cache writer and the UI, preloading images around the
 * visible range once scrolling stops, and rebinding one item. The other kinds forward upload
 * results, field reads, toasts, range updates and profile data to activities, handlers and
 * listeners. Any kind above 14 treats the payload as a map handed to an OnSuccessListener.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.Message.MessageClass;
import com.chat.thaidating.Nopes.NopesActivity;
import com.chat.thaidating.Nopes.NopesHolder;
import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.UserPostsActivity;
import com.chat.thaidating.Profile.ProfileEditActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import app.profile.ProfileRepository;
import ranges.ItemRange;
import ranges.RangeHandler;
import app.tasks.ChatHolder;

/** Unified Runnable dispatcher; behaviour selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                MessageAdapter a = (MessageAdapter) target;
                RecyclerView rv = (RecyclerView) payload;
                // Uses the first child's height as the row height, or 100 px when there is no
                // laid-out child.
                int itemHeight = (rv.getChildCount() > 0 && rv.getChildAt(0) != null
                        && rv.getChildAt(0).getHeight() > 0)
                        ? rv.getChildAt(0).getHeight() : 100;
                int viewportHeight = rv.getHeight();
                // Example: an 1,800 px viewport with 120 px rows gives 15; the result never drops
                // below 5.
                a.prefetchDistance = Math.max(5, viewportHeight > 0 ? viewportHeight / itemHeight : 5);
                return;
            }
            case 1: {
                MessageAdapter a = (MessageAdapter) target;
                QuerySnapshot s = (QuerySnapshot) payload;
                if (!a.active.get() || s == null || s.isEmpty()) return;
                // Only one snapshot is processed at a time: a concurrent run sees true and
                // returns, and the finally block releases the flag.
                if (!a.initialized.compareAndSet(false, true)) return;
                try {
                    java.util.List<DocumentSnapshot> docs = s.getDocuments();
                    int size = docs.size();
                    ArrayList<MessageClass> valid = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        try {
                            MessageClass m = docs.get(i).toObject(MessageClass.class);
                            // Documents that fail to convert, or that MessageMapper.map returns
                            // null for, are dropped without notice.
                            if (m != null && MessageMapper.map(m) != null) valid.add(m);
                        } catch (Exception ignored) {}
                    }
                    if (valid.isEmpty()) return;
                    if (!docs.isEmpty()) {
                        // The first snapshot is kept from the earliest load, while the last one
                        // moves to the end of each processed snapshot.
                        if (a.firstSnapshot == null) a.firstSnapshot = docs.get(0);
                        a.lastSnapshot = docs.get(size - 1);
                    }
                    if (!valid.isEmpty()) {
                        // The same valid list goes to the write executor with mode 1 and to the
                        // main thread with mode 0.
                        MessageAdapter.writeExecutor.execute(
                                new MessageBatchRunnable(a, valid, 1));
                    }
                    a.mainHandler.post(new MessageBatchRunnable(a, valid, 0));
                } catch (Exception ignored) {
                } finally {
                    a.initialized.set(false);
                }
                return;
            }
            case 2: {
                ChatScrollListener l = (ChatScrollListener) target;
                MessageAdapter a = l.chat;
                if (!a.active.get()) return;
                RecyclerView rv = (RecyclerView) payload;
                // This runs after a delay from the scroll listener, so activity and layout state
                // are checked again here.
                if (rv.isComputingLayout()) return;
                try {
                    RecyclerView.LayoutManager lm = rv.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        int first = llm.findFirstVisibleItemPosition();
                        int last = llm.findLastVisibleItemPosition();
                        // Both positions must be real and inside the adapter, since the find
                        // methods return NO_POSITION (-1) when nothing is shown.
                        if (first >= 0 && last >= 0 && first < a.getItemCount() && last < a.getItemCount()) {
                            // Preloads from the last visible item when scrolling down and from the
                            // first otherwise, covering at most 10 items: positions 3 to 9 give 7.
                            a.imageLoader.preloadAround(a.differ.getCurrentList(),
                                    (l.scrollState > 0) ? last : first,
                                    l.scrollState,
                                    Math.min(10, last - first + 1),
                                    a.active, a.requestManager);
                            MessageAdapter.prefetchAround(a, first, last);
                        }
                    }
                } catch (Exception ignored) {}
                return;
            }
            case 3: {
                RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) target;
                int pos = h.getBindingAdapterPosition();
                RecyclerView.Adapter adapter = ((RecyclerView) payload).getAdapter();
                if (pos != RecyclerView.NO_POSITION && adapter != null) {
                    // A partial rebind with the ImagePreloader.LOCK payload; a holder no longer
                    // bound to a position is skipped.
                    adapter.notifyItemRangeChanged(pos, 1, ImagePreloader.LOCK);
                }
                return;
            }
            case 4: {
                String downloadUrl = ((Uri) payload).toString();
                ChatHolder h = (ChatHolder) target;
                ChatUploadListener act = (ChatUploadListener) h.listener;
                MessageActivity a = act.activity;
                if (a.chatRepository == null) {
                    // Without a repository the photo is not sent, but the progress indicator is
                    // still hidden.
                    a.hideProgress();
                } else {
                    // Sends a message with the text "Photo" and the uploaded file's download URL
                    // between the two users.
                    a.chatRepository.sendMessage(a.currentUserId, a.otherUserId, "Photo", downloadUrl, a.senderName, a.senderPhoto,
                            a.receiverName, a.receiverPhoto, new ActivityUiTask(a, 1), new UploadErrorReporter(h, 0));
                    a.hideProgress();
                    a.showToastRes(R.string.photo_sent);
                }
                return;
            }
            case 5: {
                String status = ((DocumentSnapshot) payload).getString("user_status");
                ((ResultCallback) target).onSuccess(status);
                return;
            }
            case 6: {
                Runnable onComplete = (Runnable) target;
                // The completion runs before the old file is deleted, and the deletion is not
                // awaited; an unparsable URL is ignored.
                if (onComplete != null) onComplete.run();
                String oldUrl = (String) payload;
                if (oldUrl != null) {
                    try { FirebaseStorage.getInstance().getReferenceFromUrl(oldUrl).delete(); } catch (Exception ignored) {}
                }
                return;
            }
            case 7:
                Toast.makeText((NopesActivity) target, (String) payload, Toast.LENGTH_SHORT).show();
                return;
            case 8:
                ((NopesHolder) target).consumer.accept((Set) payload);
                return;
            case 9:
                Toast.makeText((CommentsActivity) target, (String) payload, Toast.LENGTH_SHORT).show();
                return;
            case 10:
                RangeHandler b = (RangeHandler) target;
                ItemRange r = (ItemRange) payload;
                b.applyRange(r.start, r.offset, r.count);
                return;
            case 11:
                // The action runs only if the handler reports it is ready; otherwise it is
                // dropped, not retried.
                if (((RangeHandler) target).isReady()) ((Runnable) payload).run();
                return;
            case 12:
                Toast.makeText((UserPostsActivity) target, (String) payload, Toast.LENGTH_SHORT).show();
                return;
            case 13:
                ((ProfileEditActivity) target).applyProfileData((Map) payload);
                return;
            case 14:
                ((Context) ((ProfileRepository) target).context).startActivity((Intent) payload);
                return;
            default:
                ((OnSuccessListener) target).onSuccess((Map) payload);
        }
    }
}
