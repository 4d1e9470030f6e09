/*
 * Drives a chat RecyclerView from Firestore message pages. start queues a RefreshTask on the
 * single-thread writeExecutor, and loadMore pages newer or older messages from the snapshot
 * anchors. applyMessages merges each batch into the working items list and hands a copy to the
 * AsyncListDiffer, which is the list that binding reads. Images go through an ImagePreloader that
 * shares this adapter's recyclerRef, pendingLoads counter and main Handler. The active flag gates
 * binding, prefetching and loading; stop and onDetachedFromRecyclerView clear the state, and
 * detaching also closes the MessageDiskCache.
 */
package app.chat;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.thaidating.Message.MessageClass;
import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.databinding.MessageViews;
import app.listeners.NamedThreadFactory;
import app.ui.misc.Helpers;
import app.widget.HeightAdjustTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseUser;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Pool size is the processor count clamped to 2..4, so 8 cores give 4 threads and 1 core gives
     * 2.
     */
    public static final ExecutorService loadExecutor = Executors.newFixedThreadPool(Math.max(2,
            Math.min(Runtime.getRuntime().availableProcessors(), 4)), new NamedThreadFactory(3));
    /**
     * Single thread, so the refresh, paging and height-adjust tasks queued here run one at a time
     * in submission order.
     */
    public static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));

    public final MessageDiskCache diskCache;
    public final Query query;

    public final String currentUserId;
    public final AtomicBoolean active         = new AtomicBoolean();
    /**
     * Holds the list actually shown; getItemCount, getItemId and onBindViewHolder read it, while
     * applyMessages edits items and then submits a copy here.
     */
    public final AsyncListDiffer<MessageClass> differ = new AsyncListDiffer<>(this, new ItemDiffCallback(0));

    public ListenerRegistration registration;
    public RefreshTask pendingRefresh;

    /**
     * Working list that applyMessages edits in place; it can run ahead of the differ's list until
     * a submitted diff is applied.
     */
    public final ArrayList items        = new ArrayList();
    // key -> position in items minus offset
    public final HashMap indexByKey    = new HashMap<>(51);

    /**
     * Keys already taken in the current applyMessages batch, so a key repeated within one batch is
     * added only once; it is emptied after each batch.
     */
    public final HashSet pendingKeys         = new HashSet<>(51);

    /**
     * Number of rows prepended since the last reset; a stored index plus offset gives the real
     * position. For example, five rows are stored as 0..4, then three are prepended: offset
     * becomes 3, the old rows sit at 3..7, and the new ones are stored as -3..-1.
     */
    public int                  offset         = 0;
    public final AtomicInteger requestCounter = new AtomicInteger(0);

    /**
     * Per-row ids kept parallel to items by applyMessages, with spare capacity from 1.5x growth;
     * -1 marks a row without a key.
     */
    public long[] stableIds = new long[0];

    /**
     * Paging anchors: loadMore starts from firstSnapshot for newer messages and from lastSnapshot
     * for older ones.
     */
    public DocumentSnapshot firstSnapshot;
    public DocumentSnapshot lastSnapshot;

    /**
     * loadMore claims one of these flags per direction with compareAndSet and passes it to
     * ChatTaskRunnable.
     */
    public final AtomicBoolean newestLoading = new AtomicBoolean(false);
    public final AtomicBoolean oldestLoading = new AtomicBoolean(false);
    public boolean hasMoreNewer = true;
    public boolean hasMoreOlder = true;

    public final RequestManager requestManager;
    public final ImagePreloader imageLoader;
    public int prefetchDistance;
    /**
     * Replaced on attach. ImagePreloader holds this same WeakReference object, so clear() in
     * clearRecyclerState reaches the preloader too.
     */
    public WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared with ImagePreloader through its constructor; clearRecyclerState sets it back to zero.
     */
    public final AtomicInteger pendingLoads = new AtomicInteger(0);
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public long lastScrollTime = 0;

    /**
     * formatTimestamp reuses this builder and calendar on every call, so it must not run on two
     * threads at once.
     */
    public final StringBuilder dateBuilder = new StringBuilder(24);
    public final Calendar calendar = Calendar.getInstance();
    public final ArrayList dateCache = new ArrayList<>(32);

    public KeyListener keyListener;

    public MessageAdapter(Query query, Context context, @Nullable String diskCacheUserId) {
        this.query = query;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With nobody signed in the id is empty, and the disk cache also uses it unless
        // diskCacheUserId is given.
        this.currentUserId = user != null ? user.getUid() : "";
        this.diskCache = new MessageDiskCache(context, diskCacheUserId != null ? diskCacheUserId : currentUserId);

        // Devices on API 28 or later that are not flagged low-RAM decode at ARGB_8888; others use
        // RGB_565, which takes half the bytes per pixel.
        boolean highEnd = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                && !((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .isLowRamDevice();

        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so images load at their own size without
        // transformation; these become the default options for requests from requestManager.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(highEnd ? DecodeFormat.PREFER_ARGB_8888 : DecodeFormat.PREFER_RGB_565)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .dontTransform();

        this.requestManager = Glide.with(context);
        this.requestManager.setDefaultRequestOptions(options);

        android.app.ActivityManager am = (android.app.ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // memClass is the app heap limit in MB, or 128 when the service is missing. detailedPages
        // is memClass/32 clamped to 3..6, and prefetchDistance is memClass/32 with a floor of 3:
        // 256 gives 6 and 8, and 64 gives 3 and 3.
        int memClass = am != null ? am.getMemoryClass() : 128;
        int detailedPages = Math.max(3, Math.min(6, memClass / 32));
        setHasStableIds(true);
        this.prefetchDistance = Math.max(3, memClass / 32);
        this.imageLoader = new ImagePreloader(requestManager, mainHandler, pendingLoads, detailedPages, recyclerRef);
    }

    /**
     * Queues a HeightAdjustTask over the visible range widened by 10 rows on each side, at most
     * once per 500 ms and only while active. For example, rows 3..8 visible in a 12-row list give
     * 0..11.
     */
    public static void prefetchAround(MessageAdapter adapter, int firstVisible, int lastVisible) {
        if (!adapter.active.get()) return;

        long now = android.os.SystemClock.uptimeMillis();
        if (now - adapter.lastScrollTime < 500) return;
        adapter.lastScrollTime = now;

        List current = adapter.differ.getCurrentList();
        if (current.isEmpty()) return;

        int start = Math.max(0, firstVisible - 10);
        int end = Math.min(current.size() - 1, lastVisible + 10);

        // The task receives the same differ list that the bounds were computed from.
        writeExecutor.execute(new HeightAdjustTask(adapter, start, end, current));
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final long getItemId(int position) {
        // the id of the row shown at position: the differ's list, which lags behind items while it diffs
        List shown = differ.getCurrentList();
        // An out-of-range position, a null key or any exception while reading the message gives
        // NO_ID.
        if (position < 0 || position >= shown.size()) return RecyclerView.NO_ID;
        try {
            String key = MessageKeys.keyOf((MessageClass) shown.get(position));
            return key != null ? MessageKeys.stableId(key) : RecyclerView.NO_ID;
        } catch (Exception e) {
            return RecyclerView.NO_ID;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This is a fresh WeakReference, so imageLoader has to be pointed at it on the next line,
        // or it would keep the old, empty one.
        this.recyclerRef = new WeakReference<>(recyclerView);
        this.imageLoader.recyclerRef = recyclerRef;
        // The listener moves only once; a later attach leaves the preloader's observer as it is.
        KeyListener k = keyListener;
        if (k != null) {
            this.imageLoader.scrollObserver = k;
            this.keyListener = null;
        }

        // Failures in this block are swallowed, so setup may stop partway; the reference and
        // listener hand-off above are already done by then.
        try {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                // The pool keeps up to 60 recycled rows of view type 0, the only type here because
                // getItemViewType is not overridden.
                llm.setInitialPrefetchItemCount(prefetchDistance);

                RecycledViewPool pool = new RecycledViewPool();
                pool.setMaxRecycledViews(0, 60);
                recyclerView.setRecycledViewPool(pool);
            }
            android.app.ActivityManager am = (android.app.ActivityManager)
                    recyclerView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            int   memClass  = am != null ? am.getMemoryClass() : 128;
            // memClass 256 keeps 200 off-screen rows, 160 keeps 150, and 128 or less keeps 100.
            int viewCacheSize = memClass > 192 ? 200 : (memClass > 128 ? 150 : 100);
            recyclerView.setItemViewCacheSize(viewCacheSize);
            recyclerView.setItemAnimator(null);
            recyclerView.post(new DispatchRunnable(0, this, recyclerView));

            // Clearing first leaves a single ChatScrollListener after repeated attaches, but it
            // also drops listeners added by other code.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new ChatScrollListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder rowHolder, int position) {
        // When inactive, or for a stale position, a null row or a bind exception, the holder is
        // left unbound and only marked recyclable.
        if (!active.get()) {
            rowHolder.setIsRecyclable(true);
            return;
        }

        try {
            List list = differ.getCurrentList();
            if (position < 0 || position >= list.size()) {
                rowHolder.setIsRecyclable(true);
                return;
            }
            MessageClass m = (MessageClass) list.get(position);
            if (m == null) {
                rowHolder.setIsRecyclable(true);
                return;
            }

            ((MessageViewHolder) rowHolder).bind(m, currentUserId, imageLoader, formatTimestamp(m.getChatDateSent()));
        } catch (Exception e) {
            rowHolder.setIsRecyclable(true);
        }
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binds the row's views by hand. Each nested check stores the id it is about to look up in
        // missingId, so the exception below names the first view that is missing.
        View view = Helpers.inflateView(parent, R.layout.message, parent, false);
        int missingId = R.id.left_container;
        if (view.findViewById(R.id.left_container) != null) {
            missingId = R.id.left_layout;
            LinearLayout firstBubble = view.findViewById(R.id.left_layout);
            if (firstBubble != null) {
                missingId = R.id.left_message;
                TextView firstText = view.findViewById(R.id.left_message);
                if (firstText != null) {
                    missingId = R.id.left_photo;
                    ImageView image = view.findViewById(R.id.left_photo);
                    if (image != null) {
                        missingId = R.id.left_time;
                        TextView firstMeta = view.findViewById(R.id.left_time);
                        if (firstMeta != null) {
                            missingId = R.id.right_container;
                            if (view.findViewById(R.id.right_container) != null) {
                                missingId = R.id.right_layout;
                                LinearLayout secondBubble = view.findViewById(R.id.right_layout);
                                if (secondBubble != null) {
                                    missingId = R.id.right_message;
                                    TextView secondText = view.findViewById(R.id.right_message);
                                    if (secondText != null) {
                                        missingId = R.id.right_photo;
                                        ImageView avatar = view.findViewById(R.id.right_photo);
                                        if (avatar != null) {
                                            missingId = R.id.right_seen;
                                            ImageView secondImage = view.findViewById(R.id.right_seen);
                                            if (secondImage != null) {
                                                missingId = R.id.right_time;
                                                TextView secondMeta = view.findViewById(R.id.right_time);
                                                if (secondMeta != null) {
                                                    // The left_ views become the receiver side and the
                                                    // right_ views the sender side; the two containers
                                                    // are only checked to exist, and the root must be a
                                                    // FrameLayout.
                                                    FrameLayout root = (FrameLayout) view;
                                                    MessageViews views = new MessageViews();
                                                    views.root = root;
                                                    views.receiverLayout = firstBubble;
                                                    views.receiverText = firstText;
                                                    views.receiverImage = image;
                                                    views.receiverTime = firstMeta;
                                                    views.senderLayout = secondBubble;
                                                    views.senderText = secondText;
                                                    views.senderImage = avatar;
                                                    views.seenIcon = secondImage;
                                                    views.senderTime = secondMeta;
                                                    ViewHolder rowHolder = new MessageViewHolder(views);
                                                    rowHolder.setIsRecyclable(true);
                                                    return rowHolder;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.clearOnScrollListeners();
        recyclerView.removeCallbacks(null);
        recyclerView.stopScroll();

        // Turning active off stops further binds, prefetches and loads before the teardown below.
        active.set(false);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().removeAllViews();
        }
        // These also clear recyclerRef, items and the key index, but the differ keeps its last
        // list.
        clearRecyclerState();
        resetState();

        if (imageLoader != null) {
            imageLoader.aspectRatios.clear();
            imageLoader.requestedUrls.clear();
            imageLoader.pendingCount.set(0);
        }
        MessageDiskCache cache = diskCache;
        // getAndSet makes this close run at most once. The mapped buffer is forced to disk and the
        // index saved before the channel and file close; each group has its own try, so a failed
        // flush still lets the files close.
        if (!cache.closed.getAndSet(true)) {
            try {
                cache.cleanupHandler.removeCallbacksAndMessages(null);
                cache.cleanupThread.quitSafely();
                MappedByteBuffer buffer = cache.mappedBuffer;
                if (buffer != null) {
                    buffer.force();
                }
                cache.saveIndex();
            } catch (Exception e) {
            }
            try {
                AbstractInterruptibleChannel channel = cache.dataChannel;
                if (channel != null) {
                    channel.close();
                }
                RandomAccessFile file = cache.dataFile;
                if (file != null) {
                    file.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onViewRecycled(@NonNull ViewHolder rowHolder) {
        MessageViewHolder h = (MessageViewHolder) rowHolder;
        h.bound = false;
        h.imageUrl = null;
        h.lastText = null;
        h.lastSubtitle = null;
        h.copyText = null;
        h.loadedImageScale = -1f;
        // With both tags null, a Glide result that arrives after recycling fails the tag check in
        // ImageLoadListener.onResourceReady and records no ratio.
        h.views.senderImage.setTag(null);
        h.views.receiverImage.setTag(null);
        // Click listeners are removed so a recycled row keeps no handler from its previous
        // message.
        h.views.senderImage.setOnClickListener(null);
        h.views.receiverImage.setOnClickListener(null);
    }

    /**
     * Turns active off, drops everything posted to mainHandler, then stops scrolling and removes
     * listeners on the view if it is still reachable.
     */
    public final void clearRecyclerState() {
        active.set(false);
        mainHandler.removeCallbacksAndMessages(null);
        RecyclerView rv = recyclerRef.get();
        if (rv != null) {
            try {
                rv.stopScroll();
                rv.clearOnScrollListeners();
                rv.removeCallbacks(null);
                // The recycled pool and the laid-out views are cleared only when the RecyclerView
                // is not computing layout; during a layout pass this step is skipped.
                if (!rv.isComputingLayout()) {
                    try {
                        rv.getRecycledViewPool().clear();
                    } catch (Exception ignored) {
                    }
                    if (rv.getLayoutManager() != null) {
                        rv.getLayoutManager().removeAllViews();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Clears the referent rather than the field, so ImagePreloader, which holds this same
        // reference object, loses the view too.
        recyclerRef.clear();
        pendingLoads.set(0);
    }

    /**
     * Builds day-month-year followed by 12-hour time. Day 5, MONTH field 2, year%100 of 7 and
     * 14:07 give "05-3-7  2:07 pm": day and minute are zero-padded, the hour is space-padded, and
     * month and year are not padded. A null timestamp gives an empty string.
     */
    public final String formatTimestamp(Timestamp timestamp) {
        if (timestamp == null) return "";
        StringBuilder sb = this.dateBuilder;
        sb.setLength(0);
        Calendar cal = this.calendar;
        // Only whole seconds are used, and the Timestamp's nanoseconds are dropped; the time zone
        // is the one Calendar.getInstance picked at construction.
        cal.setTimeInMillis(timestamp.getSeconds() * 1000L);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (day < 10) sb.append('0');
        sb.append(day).append('-').append(cal.get(Calendar.MONTH) + 1)
                .append('-').append(cal.get(Calendar.YEAR) % 100).append(' ');
        int hour = cal.get(Calendar.HOUR);
        // Calendar.HOUR runs 0..11, so midnight and noon show as 12.
        if (hour == 0) hour = 12;
        if (hour < 10) sb.append(' ');
        sb.append(hour).append(':');
        int min = cal.get(Calendar.MINUTE);
        if (min < 10) sb.append('0');
        return sb.append(min).append(' ').append(cal.get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm").toString();
    }

    public final void loadMore(boolean isNewer) {
        AtomicBoolean loading = isNewer ? newestLoading : oldestLoading;
        boolean hasMore = isNewer ? hasMoreNewer : hasMoreOlder;
        // The direction's flag is claimed with compareAndSet, so a second call for the same
        // direction returns while the flag is held. The flag, the anchor snapshot and the shown
        // list go to a ChatTaskRunnable on writeExecutor.
        if (!loading.compareAndSet(false, true) || !hasMore || !active.get()) return;
        DocumentSnapshot anchor = isNewer ? firstSnapshot : lastSnapshot;
        List current = differ.getCurrentList();
        writeExecutor.execute(new ChatTaskRunnable(this, anchor, current, isNewer, loading, 0));
    }

    /**
     * Merges a batch into items. Known keys are replaced in place. New keys are collected once
     * each, then either sorted and prepended or appended in arrival order. Finally a copy of items
     * is submitted to the differ.
     */
    public final void applyMessages(ArrayList messages, boolean prepended) {
        int n = messages.size();
        ArrayList newMessages = null;
        boolean changed = false;

        ArrayList list = items;

        for (int i = 0; i < n; i++) {
            MessageClass obj = (MessageClass) messages.get(i);
            String key = MessageKeys.keyOf(obj);
            if (key == null) continue;

            Integer existingIdx = (Integer) indexByKey.get(key);
            if (existingIdx != null) {
                // The stored index plus offset gives the row; a replacement alone counts as a
                // change and still triggers a submit.
                list.set(existingIdx + offset, obj);
                changed = true;
            } else if (pendingKeys.add(key)) {
                if (newMessages == null) newMessages = new ArrayList(n);
                newMessages.add(obj);
            }
        }

        pendingKeys.clear();

        if (newMessages != null) {
            if (prepended) {
                // Only prepended batches are sorted; existing rows keep their stored indices
                // because offset grows by the same count.
                Collections.sort(newMessages, MessageKeys.COMPARATOR);
                list.addAll(0, newMessages);
                int addCount = newMessages.size();
                offset += addCount;

                int listSize = list.size();
                int existingCount = listSize - addCount;
                // Existing ids shift right by addCount, into a new array 1.5x the list size when
                // the old one is too small. For example, 4 ids and 6 prepended rows give a 10-row
                // list and a 15-slot array with the old ids at 6..9. System.arraycopy handles the
                // overlapping in-place shift.
                if (stableIds.length < listSize) {
                    long[] newIds = new long[listSize + (listSize >> 1)];
                    System.arraycopy(stableIds, 0, newIds, addCount, existingCount);
                    stableIds = newIds;
                } else {
                    System.arraycopy(stableIds, 0, stableIds, addCount, existingCount);
                }
                for (int i = 0; i < addCount; i++) {
                    MessageClass obj = (MessageClass) list.get(i);
                    String key = MessageKeys.keyOf(obj);
                    if (key != null) {
                        // Stored as i - offset, which is negative for prepended rows; with offset
                        // 3, row 0 is stored as -3.
                        indexByKey.put(key, i - offset);
                        stableIds[i] = MessageKeys.stableId(key);
                    } else {
                        stableIds[i] = -1;
                    }
                }

            } else {
                list.addAll(newMessages);
                int startIdx = list.size() - newMessages.size();
                int listSize = list.size();

                // Grows to 1.5x the new size when needed, copying only the ids of rows that were
                // already there.
                if (stableIds.length < listSize) {
                    long[] newIds = new long[listSize + (listSize >> 1)];
                    System.arraycopy(stableIds, 0, newIds, 0, startIdx);
                    stableIds = newIds;
                }
                for (int i = startIdx; i < listSize; i++) {
                    MessageClass obj = (MessageClass) list.get(i);
                    String key = MessageKeys.keyOf(obj);
                    if (key != null) {
                        // Appended rows are also stored as i - offset, so with offset 3 the row at
                        // index 10 is stored as 7.
                        indexByKey.put(key, i - offset);
                        stableIds[i] = MessageKeys.stableId(key);
                    } else {
                        stableIds[i] = -1;
                    }
                }
            }
            changed = true;
        }

        if (!changed) return;

        int addedCount = newMessages != null
                ? newMessages.size()
                : 0;

        // For a prepend, the first visible row and its top pixel are captured before submitting;
        // ScrollRunnable receives them with addedCount and runs once the differ commits the new
        // list.
        int savedPos = -1;
        int savedTop = 0;
        if (prepended && addedCount > 0) {
            RecyclerView rv = recyclerRef.get();
            if (rv != null) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    savedPos = llm.findFirstVisibleItemPosition();
                    if (savedPos >= 0) {
                        View firstView = llm.findViewByPosition(savedPos);
                        savedTop = firstView != null ? firstView.getTop() : 0;
                    } else {
                        savedPos = -1;
                    }
                }
            }
        }

        // A copy is submitted because AsyncListDiffer diffs on a background thread while items
        // keeps changing with later batches.
        final ArrayList snapshot = new ArrayList(items);

        differ.submitList(snapshot, new ScrollRunnable(this, prepended, addedCount, savedPos, savedTop));
    }

    public final void trimMemory(int level) {
        // Applies at RUNNING_LOW and every higher level, including UI_HIDDEN and the background
        // levels, but not at RUNNING_MODERATE; the buffer is flushed and dropped under the cache's
        // lock.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            MessageDiskCache cache = this.diskCache;
            synchronized (cache) {
                MappedByteBuffer buffer = cache.mappedBuffer;
                if (buffer != null) {
                    try {
                        buffer.force();
                    } catch (Exception e) {
                    }
                    cache.mappedBuffer = null;
                }
            }
        }
    }

    /**
     * Clears anchors, loading flags, items, the key index, the ids and offset; the hasMore flags
     * and the differ's list are left to start and stop.
     */
    public final void resetState() {
        newestLoading.set(false);
        oldestLoading.set(false);
        firstSnapshot = null;
        lastSnapshot = null;

        items.clear();
        indexByKey.clear();
        stableIds = new long[0];
        offset = 0;
    }

    public final void scrollToBottom() {
        RecyclerView rv = recyclerRef.get();
        if (rv == null || rv.isComputingLayout()) return;
        try {
            int count = getItemCount();
            if (count > 0) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    int lastVisible = llm.findLastVisibleItemPosition();
                    // Jumps only when the user is already within the last three rows or nothing is
                    // laid out: with 50 rows, a last visible row of 47 scrolls and 46 does not.
                    if (lastVisible >= count - 3 || lastVisible == RecyclerView.NO_POSITION) {
                        llm.scrollToPositionWithOffset(count - 1, 0);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void start() {
        // getAndSet makes repeat calls do nothing until stop; the first call resets paging and
        // queues a RefreshTask on writeExecutor.
        if (!active.getAndSet(true)) {
            try {
                requestCounter.set(0);
                hasMoreNewer = hasMoreOlder = true;
                resetState();
                writeExecutor.execute(new RefreshTask(this, 1));
            } catch (Exception e) {
                // If queueing throws, active is switched back off so a later start can run again.
                active.set(false);
                throw e;
            }
        }
    }

    public final void stop() {
        // Only an active adapter is stopped. The posted refresh and the Firestore listener are
        // removed first, then state and the RecyclerView hookups are cleared, and an empty list is
        // submitted so no rows remain shown.
        if (active.getAndSet(false)) {

            RefreshTask refreshToRemove = pendingRefresh;
            if (refreshToRemove != null) {
                mainHandler.removeCallbacks(refreshToRemove);
                pendingRefresh = null;
            }
            try {
                ListenerRegistration reg = registration;
                if (reg != null) {
                    reg.remove();
                    registration = null;
                }
            } catch (Exception e) {
            }
            resetState();
            clearRecyclerState();
            ArrayList emptyList = new ArrayList();
            differ.submitList(emptyList, null);
        }
    }
}
