package app.chat;

import app.callbacks.BatchCallback;
import app.listeners.CacheWarmTask;
import com.google.firebase.firestore.DocumentReference;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object extra;
    public final Object target;
    public final Object items;
    public final Object callback;
    public final Object enabled;
    public final int count;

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
                final AtomicBoolean atomicBoolean = (AtomicBoolean) this.enabled;
                final com.bumptech.glide.m_2 requestManager = (com.bumptech.glide.m_2) this.extra;
                final com.bumptech.glide.f_2 options = (com.bumptech.glide.f_2) this.callback;
                final int count = this.count;
                final AtomicInteger pendingCount = ((ImagePreloader) this.target).pendingCount;
                try {
                    for (final String s : (ArrayList<String>) list) {
                        if (!atomicBoolean.get()) {
                            return;
                        }
                        try {
                            final com.bumptech.glide.j_2 apply = (com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) requestManager.q(s).d(M0.m_2.b)).o(options);
                            final int size = ImagePreloader.IMAGE_SIZE_PX;
                            apply.G(new d1.e_2(apply.F, size, size), apply);
                        } catch (Exception ex) {
                        }
                    }
                    return;
                } finally {
                    pendingCount.addAndGet(-count);
                }
            }
            default: {
                final int n = this.count + 1;
                final CacheWarmTask task = (CacheWarmTask) this.callback;
                final com.google.android.gms.common.internal.A_2 source = (com.google.android.gms.common.internal.A_2) this.target;
                final DocumentReference reference = (DocumentReference) this.items;
                final Map map = (Map) this.enabled;
                final Runnable runnable = (Runnable) this.extra;
                reference.set(map).addOnSuccessListener(new BatchCallback(14, source, runnable)).addOnFailureListener(new RetryWriteFailureListener(source, n, reference, map, runnable, task));
            }
        }
    }
}
