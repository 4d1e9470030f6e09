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
import w0.T_2;
import w0.e0_2;

public final class MessageAdapter extends w0.G_2 {

    public static final ExecutorService loadExecutor = Executors.newFixedThreadPool(Math.max(2,
            Math.min(Runtime.getRuntime().availableProcessors(), 4)), new NamedThreadFactory(3));
    public static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));

    public final MessageDiskCache diskCache;
    public final Query query;

    public final String currentUserId;
    public final AtomicBoolean active         = new AtomicBoolean();
    public final w0.d_2 differ = new w0.d_2(this, new ItemDiffCallback(0));

    public ListenerRegistration registration;
    public RefreshTask pendingRefresh;

    public final ArrayList items        = new ArrayList();
    // key -> position in items minus offset
    public final HashMap indexByKey    = new HashMap<>(51);

    public final HashSet pendingKeys         = new HashSet<>(51);

    public int                  offset         = 0;
    public final AtomicInteger requestCounter = new AtomicInteger(0);

    public long[] stableIds = new long[0];

    public DocumentSnapshot firstSnapshot;
    public DocumentSnapshot lastSnapshot;

    public final AtomicBoolean newestLoading = new AtomicBoolean(false);
    public final AtomicBoolean oldestLoading = new AtomicBoolean(false);
    public boolean hasMoreNewer = true;
    public boolean hasMoreOlder = true;

    public final com.bumptech.glide.m_2 requestManager;
    public final ImagePreloader imageLoader;
    public int prefetchDistance;
    public WeakReference recyclerRef = new WeakReference(null);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicInteger pendingLoads = new AtomicInteger(0);
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public long lastScrollTime = 0;

    public final StringBuilder dateBuilder = new StringBuilder(24);
    public final Calendar calendar = Calendar.getInstance();
    public final ArrayList dateCache = new ArrayList<>(32);

    public KeyListener keyListener;

    public MessageAdapter(Query query, Context context, @Nullable String diskCacheUserId) {
        this.query = query;
        U3.k_2 user = FirebaseAuth.getInstance().f;
        this.currentUserId = user != null ? ((V3.z_2) user).b.a : "";
        this.diskCache = new MessageDiskCache(context, diskCacheUserId != null ? diskCacheUserId : currentUserId);

        boolean highEnd = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                && !((android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .isLowRamDevice();

        c1.f_2 options = new c1.f_2()
                .d(M0.m_2.b)
                .i(highEnd ? K0.a_2.PREFER_ARGB_8888 : K0.a_2.PREFER_RGB_565)
                .m(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .f();

        this.requestManager = com.bumptech.glide.b_2.c(context).c(context);
        this.requestManager.u(options);

        android.app.ActivityManager am = (android.app.ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        int memClass = am != null ? am.getMemoryClass() : 128;
        int detailedPages = Math.max(3, Math.min(6, memClass / 32));
        n();
        this.prefetchDistance = Math.max(3, memClass / 32);
        this.imageLoader = new ImagePreloader(requestManager, mainHandler, pendingLoads, detailedPages, recyclerRef);
    }

    public static void prefetchAround(MessageAdapter adapter, int firstVisible, int lastVisible) {
        if (!adapter.active.get()) return;

        long now = android.os.SystemClock.uptimeMillis();
        if (now - adapter.lastScrollTime < 500) return;
        adapter.lastScrollTime = now;

        List current = adapter.differ.f;
        if (current.isEmpty()) return;

        int start = Math.max(0, firstVisible - 10);
        int end = Math.min(current.size() - 1, lastVisible + 10);

        writeExecutor.execute(new HeightAdjustTask(adapter, start, end, current));
    }

    @Override
    public final int a() {
        return differ.f.size();
    }

    @Override
    public final long b(int position) {
        long[] ids = stableIds;
        if (position < 0 || position >= ids.length) return RecyclerView.NO_ID;
        try {
            return ids[position];
        } catch (Exception e) {
            return RecyclerView.NO_ID;
        }
    }

    @Override
    public final void f(RecyclerView recyclerView) {
        this.recyclerRef = new WeakReference(recyclerView);
        this.imageLoader.recyclerRef = recyclerRef;
        KeyListener k = keyListener;
        if (k != null) {
            this.imageLoader.scrollObserver = k;
            this.keyListener = null;
        }

        try {
            w0.N_2 lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                llm.D = prefetchDistance;

                T_2 pool = new T_2();
                pool.c(60);
                recyclerView.setRecycledViewPool(pool);
            }
            android.app.ActivityManager am = (android.app.ActivityManager)
                    recyclerView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            int   memClass  = am != null ? am.getMemoryClass() : 128;
            int bvhCache = memClass > 192 ? 200 : (memClass > 128 ? 150 : 100);
            recyclerView.setItemViewCacheSize(bvhCache);
            recyclerView.setItemAnimator(null);
            recyclerView.post(new DispatchRunnable(0, this, recyclerView));

            recyclerView.n();
            recyclerView.j(new ChatScrollListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public final void g(@NonNull e0_2 bvh, int position) {
        if (!active.get()) {
            bvh.p(true);
            return;
        }

        try {
            List list = differ.f;
            if (position < 0 || position >= list.size()) {
                bvh.p(true);
                return;
            }
            MessageClass m = (MessageClass) list.get(position);
            if (m == null) {
                bvh.p(true);
                return;
            }

            ((MessageViewHolder) bvh).bind(m, currentUserId, imageLoader, formatTimestamp(m.getChatDateSent()));
        } catch (Exception e) {
            bvh.p(true);
        }
    }

    @NonNull
    @Override
    public final e0_2 i(@NonNull ViewGroup parent) {
        View view = Helpers.inflateView(parent, R.layout.message, parent, false);
        int missingId = 2131296819;
        if ((LinearLayout) y3.b_2.o(view, 2131296819) != null) {
            missingId = 2131296820;
            LinearLayout firstBubble = (LinearLayout) y3.b_2.o(view, 2131296820);
            if (firstBubble != null) {
                missingId = 2131296821;
                TextView firstText = (TextView) y3.b_2.o(view, 2131296821);
                if (firstText != null) {
                    missingId = 2131296822;
                    ImageView image = (ImageView) y3.b_2.o(view, 2131296822);
                    if (image != null) {
                        missingId = 2131296823;
                        TextView firstMeta = (TextView) y3.b_2.o(view, 2131296823);
                        if (firstMeta != null) {
                            missingId = 2131297135;
                            if ((LinearLayout) y3.b_2.o(view, 2131297135) != null) {
                                missingId = 2131297136;
                                LinearLayout secondBubble = (LinearLayout) y3.b_2.o(view, 2131297136);
                                if (secondBubble != null) {
                                    missingId = 2131297137;
                                    TextView secondText = (TextView) y3.b_2.o(view, 2131297137);
                                    if (secondText != null) {
                                        missingId = 2131297138;
                                        ImageView avatar = (ImageView) y3.b_2.o(view, 2131297138);
                                        if (avatar != null) {
                                            missingId = 2131297139;
                                            ImageView secondImage = (ImageView) y3.b_2.o(view, 2131297139);
                                            if (secondImage != null) {
                                                missingId = 2131297140;
                                                TextView secondMeta = (TextView) y3.b_2.o(view, 2131297140);
                                                if (secondMeta != null) {
                                                    FrameLayout root = (FrameLayout) view;
                                                    MessageViews views = new MessageViews();
                                                    views.root = root;
                                                    views.firstBubble = firstBubble;
                                                    views.firstText = firstText;
                                                    views.image = image;
                                                    views.firstMeta = firstMeta;
                                                    views.secondBubble = secondBubble;
                                                    views.secondText = secondText;
                                                    views.avatar = avatar;
                                                    views.secondImage = secondImage;
                                                    views.secondMeta = secondMeta;
                                                    e0_2 bvh = new MessageViewHolder(views);
                                                    bvh.p(true);
                                                    return bvh;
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
    public final void j(@NonNull RecyclerView recyclerView) {
        recyclerView.n();
        recyclerView.removeCallbacks(null);
        recyclerView.n0();

        active.set(false);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().h0();
        }
        clearRecyclerState();
        resetState();

        if (imageLoader != null) {
            imageLoader.aspectRatios.clear();
            imageLoader.requestedUrls.clear();
            imageLoader.pendingCount.set(0);
        }
        MessageDiskCache cache = diskCache;
        if (!cache.closed.getAndSet(true)) {
            try {
                cache.handler.removeCallbacksAndMessages(null);
                cache.handlerThread.quitSafely();
                MappedByteBuffer buffer = cache.mappedBuffer;
                if (buffer != null) {
                    buffer.force();
                }
                cache.flush();
                AbstractInterruptibleChannel channel = cache.channel;
                if (channel != null) {
                    channel.close();
                }
                RandomAccessFile file = cache.file;
                if (file != null) {
                    file.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void m(@NonNull e0_2 bvh) {
        MessageViewHolder h = (MessageViewHolder) bvh;
        h.bound = false;
        h.imageUrl = null;
        h.lastText = null;
        h.lastSubtitle = null;
        h.copyText = null;
        h.loadedImageScale = -1f;
        h.views.avatar.setTag(null);
        h.views.image.setTag(null);
        h.views.avatar.setOnClickListener(null);
        h.views.image.setOnClickListener(null);
    }

    public final void clearRecyclerState() {
        active.set(false);
        mainHandler.removeCallbacksAndMessages(null);
        RecyclerView rv = (RecyclerView) recyclerRef.get();
        if (rv != null) {
            try {
                rv.n0();
                rv.n();
                rv.removeCallbacks(null);
                if (!rv.P()) {
                    try {
                        rv.getRecycledViewPool().a();
                    } catch (Exception ignored) {
                    }
                    if (rv.getLayoutManager() != null) {
                        rv.getLayoutManager().h0();
                    }
                }
            } catch (Exception e) {
            }
        }
        recyclerRef.clear();
        pendingLoads.set(0);
    }

    public final String formatTimestamp(K3.r_2 timestamp) {
        if (timestamp == null) return "";
        StringBuilder sb = this.dateBuilder;
        sb.setLength(0);
        Calendar cal = this.calendar;
        cal.setTimeInMillis(timestamp.a * 1000L);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (day < 10) sb.append('0');
        sb.append(day).append('-').append(cal.get(Calendar.MONTH) + 1)
                .append('-').append(cal.get(Calendar.YEAR) % 100).append(' ');
        int hour = cal.get(Calendar.HOUR);
        if (hour == 0) hour = 12;
        if (hour < 10) sb.append(' ');
        sb.append(hour).append(':');
        int min = cal.get(Calendar.MINUTE);
        if (min < 10) sb.append('0');
        return sb.append(min).append(' ').append(cal.get(Calendar.AM_PM) == 0 ? "am" : "pm").toString();
    }

    public final void loadMore(boolean isNewer) {
        AtomicBoolean loading = isNewer ? newestLoading : oldestLoading;
        boolean hasMore = isNewer ? hasMoreNewer : hasMoreOlder;
        if (!loading.compareAndSet(false, true) || !hasMore || !active.get()) return;
        DocumentSnapshot anchor = isNewer ? firstSnapshot : lastSnapshot;
        List current = differ.f;
        writeExecutor.execute(new ChatTaskRunnable(this, anchor, current, isNewer, loading, 0));
    }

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
                Collections.sort(newMessages, MessageKeys.COMPARATOR);
                list.addAll(0, newMessages);
                int addCount = newMessages.size();
                offset += addCount;

                int listSize = list.size();
                int existingCount = listSize - addCount;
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

                if (stableIds.length < listSize) {
                    long[] newIds = new long[listSize + (listSize >> 1)];
                    System.arraycopy(stableIds, 0, newIds, 0, startIdx);
                    stableIds = newIds;
                }
                for (int i = startIdx; i < listSize; i++) {
                    MessageClass obj = (MessageClass) list.get(i);
                    String key = MessageKeys.keyOf(obj);
                    if (key != null) {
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

        int savedPos = -1;
        int savedTop = 0;
        if (prepended && addedCount > 0) {
            RecyclerView rv = (RecyclerView) recyclerRef.get();
            if (rv != null) {
                w0.N_2 lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    savedPos = llm.L0();
                    if (savedPos >= 0) {
                        View firstView = llm.q(savedPos);
                        savedTop = firstView != null ? firstView.getTop() : 0;
                    } else {
                        savedPos = -1;
                    }
                }
            }
        }

        final ArrayList snapshot = new ArrayList(items);

        differ.b(snapshot, new ScrollRunnable(this, prepended, addedCount, savedPos, savedTop));
    }

    public final void trimMemory(int level) {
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
        RecyclerView rv = (RecyclerView) recyclerRef.get();
        if (rv == null || rv.P()) return;
        try {
            int count = a();
            if (count > 0) {
                w0.N_2 lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    int lastVisible = llm.M0();
                    if (lastVisible >= count - 3 || lastVisible == RecyclerView.NO_POSITION) {
                        llm.b1(count - 1, 0);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void start() {
        if (!active.getAndSet(true)) {
            try {
                requestCounter.set(0);
                hasMoreNewer = hasMoreOlder = true;
                resetState();
                writeExecutor.execute(new RefreshTask(this, 1));
            } catch (Exception e) {
                active.set(false);
                throw e;
            }
        }
    }

    public final void stop() {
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
            differ.b(emptyList, null);
        }
    }
}
