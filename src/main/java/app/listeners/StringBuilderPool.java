package app.listeners;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StringBuilderPool {
    private static volatile StringBuilderPool instance;

    public final Queue<StringBuilder> queue = new ConcurrentLinkedQueue<>();
    public Object executor;
    public Object context;
    public Object pool;
    public Object listPool;
    public Object root;
    public Object deleteAccount;

    public StringBuilderPool() {
    }

    public StringBuilderPool(Context context) {
        this.context = context;
        this.pool = new app.pool.PoolState();
        this.listPool = new pooling.ObjectPool(java.util.ArrayList::new, 4);
    }

    public StringBuilderPool(Object root, Object deleteAccount) {
        this.root = root;
        this.deleteAccount = deleteAccount;
    }

    public static StringBuilderPool getInstance() {
        if (instance == null) {
            synchronized (StringBuilderPool.class) {
                if (instance == null) {
                    StringBuilderPool p = new StringBuilderPool();
                    ThreadPoolExecutor ex = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), new NamedThreadFactory(0));
                    ex.allowCoreThreadTimeOut(true);
                    p.executor = ex;
                    instance = p;
                }
            }
        }
        return instance;
    }

    public void release(StringBuilder builder) {
        if (builder == null || queue.size() >= 8) return;
        builder.setLength(0);
        queue.offer(builder);
    }
}
