/*
 * Runnable whose Object fields serve two jobs, chosen by kind. Kind 0 preloads a list of image
 * URLs through Glide and then subtracts their count from the ImagePreloader's pendingCount. Any
 * other kind issues one Firestore set of a map, with success going to a BatchCallback and failure
 * to a RetryWriteFailureListener.
 */
package app.chat;

import app.callbacks.BatchCallback;
import app.listeners.CacheWarmTask;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.firestore.DocumentReference;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What each field holds depends on kind. For 0, items is the URL list, enabled the stop flag,
 * extra the RequestManager, callback the Priority, target the ImagePreloader and count the amount
 * to release. Otherwise target is the ChatMessageWriter, items the DocumentReference, enabled the
 * map, extra the Runnable and callback the CacheWarmTask.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object extra;
    public final Object target;
    public final Object items;
    public final Object callback;
    public final Object enabled;
    public final int count;

    /**
     * Parameters come in a different order from the fields: target, items, enabled, extra,
     * callback, count, kind.
     */
    public BackgroundTask(final Object target, final Object items, final Object enabled, final Object extra, final Object callback, final int count, final int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.enabled = enabled;
        this.extra = extra;
        this.callback = callback;
        this.count = count;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                final ArrayList list = (ArrayList) this.items;
                final AtomicBoolean active = (AtomicBoolean) this.enabled;
                final RequestManager requestManager = (RequestManager) this.extra;
                final Priority priority = (Priority) this.callback;
                final int count = this.count;
                final AtomicInteger pendingCount = ((ImagePreloader) this.target).pendingCount;
                try {
                    for (final String url : (ArrayList<String>) list) {
                        // Clearing the flag stops the loop between URLs, and the finally block
                        // still subtracts the whole count.
                        if (!active.get()) {
                            return;
                        }
                        // A URL whose request throws is skipped, so the remaining URLs still
                        // preload.
                        try {
                            final RequestBuilder request = requestManager.load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(priority);
                            final int size = ImagePreloader.IMAGE_SIZE_PX;
                            request.preload(size, size);
                        } catch (Exception ex) {
                        }
                    }
                    return;
                } finally {
                    pendingCount.addAndGet(-count);
                }
            }
            default: {
                // The failure listener gets count + 1, so a task built with 0 hands it 1.
                final int n = this.count + 1;
                final CacheWarmTask task = (CacheWarmTask) this.callback;
                final ChatMessageWriter source = (ChatMessageWriter) this.target;
                final DocumentReference reference = (DocumentReference) this.items;
                final Map map = (Map) this.enabled;
                final Runnable runnable = (Runnable) this.extra;
                reference.set(map).addOnSuccessListener(new BatchCallback(14, source, runnable)).addOnFailureListener(new RetryWriteFailureListener(source, n, reference, map, runnable, task));
            }
        }
    }
}
