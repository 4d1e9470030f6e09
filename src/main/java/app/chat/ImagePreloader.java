package app.chat;

import android.os.Handler;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.chat.thaidating.Message.MessageClass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Loads the chat photos into their rows, preloads the ones near the viewport, remembers their aspect ratios. */
public final class ImagePreloader {
    public static final int IMAGE_SIZE_PX = 720;
    /** Payload of a row rebind that only applies a newly known aspect ratio. */
    public static final Object LOCK = new Object();

    public final RequestManager requestManager;
    public final Handler handler;
    public final AtomicInteger pendingCount;
    public final AtomicInteger activeRequests = new AtomicInteger();
    public final int detailedPages;
    public final ConcurrentHashMap<String, Float> aspectRatios = new ConcurrentHashMap<>();
    public final Set<String> requestedUrls = ConcurrentHashMap.newKeySet();
    public WeakReference<RecyclerView> recyclerRef;
    public volatile int scrollState;
    public volatile int scrollDelta;
    public KeyListener scrollObserver;

    public ImagePreloader(RequestManager requestManager, Handler handler, AtomicInteger pendingLoads, int detailedPages,
                          WeakReference<RecyclerView> recyclerRef) {
        this.requestManager = requestManager;
        this.handler = handler;
        this.pendingCount = pendingLoads;
        this.detailedPages = detailedPages;
        this.recyclerRef = recyclerRef;
    }

    /** Preloads the photos of up to count rows from anchor on, in the scroll direction (negative = up). */
    public void preloadAround(List msgs, int anchor, int direction, int count, AtomicBoolean active,
                              RequestManager manager) {
        ArrayList<String> urls = new ArrayList<>();
        int step = direction < 0 ? -1 : 1;
        for (int i = anchor, n = 0; i >= 0 && i < msgs.size() && n < count * detailedPages; i += step, n++) {
            String url = ((MessageClass) msgs.get(i)).getChatImage();
            if (url != null && !url.isEmpty() && requestedUrls.add(url)) urls.add(url);
        }
        if (urls.isEmpty()) return;
        pendingCount.addAndGet(urls.size());
        MessageAdapter.loadExecutor.execute(new BackgroundTask(this, urls, active, manager, Priority.LOW, urls.size(), 0));
    }

    public void loadImage(ImageView iv, String url, MessageViewHolder holder, int kind) {
        iv.setTag(url);
        if (url == null) {
            requestManager.clear(iv);
            return;
        }
        activeRequests.incrementAndGet();
        requestManager.load(url).listener(new ImageLoadListener(this, iv, url, holder)).into(iv);
    }

    public void applyRatio(ImageView iv, float ratio) {
        iv.post(new HeightFitTask(iv, ratio));
    }
}
