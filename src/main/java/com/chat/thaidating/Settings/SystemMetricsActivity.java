package com.chat.thaidating.Settings;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.R;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.listeners.MetricsDetails;
import app.listeners.MetricsSample;
import app.listeners.MetricsUpdateTask;
import app.listeners.NamedThreadFactory;
import app.listeners.MetricsClickListener;

public class SystemMetricsActivity extends AppCompatActivity {
    public static final class Binding {
        public Object memoryText;
        public Object storageText;
        public Object cpuText;
        public Object rootLayout;
        public Object historyText;
    }

    public static final String[] unitLabels = {"B", "KB", "MB", "GB"};
    public static final ThreadLocal<StringBuilder> textBuilder = new ThreadLocal<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final AtomicReference<MetricsSample> pendingSample = new AtomicReference<>();
    public final AtomicBoolean uiReady = new AtomicBoolean();
    public final AtomicLong lastReading = new AtomicLong();
    public final AtomicLong lastReadingTime = new AtomicLong();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Binding binding;
    public String memoryLabel;
    public String storageLabel;
    public String cpuLabel;
    public Object purgeTarget;
    public float peakMemoryPercent;
    public long lastUpdate;
    public final Runnable refreshRunnable = this::sample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_metrics);
        Binding views = new Binding();
        views.memoryText = findViewById(R.id.metrics_memory);
        views.storageText = findViewById(R.id.metrics_storage);
        views.cpuText = findViewById(R.id.metrics_cpu);
        views.rootLayout = findViewById(R.id.metrics_root);
        views.historyText = findViewById(R.id.metrics_history);
        binding = views;
        memoryLabel = getString(R.string.metrics_memory_label);
        storageLabel = getString(R.string.metrics_storage_label);
        cpuLabel = getString(R.string.metrics_cpu_label);
        purgeTarget = getCacheDir();
        findViewById(R.id.metrics_purge_button).setOnClickListener(new MetricsClickListener(this, 0));
        ((Toolbar) findViewById(R.id.metrics_toolbar)).setNavigationOnClickListener(new MetricsClickListener(this, 1));
        handler.post(new MetricsUpdateTask(this, 1));
        handler.post(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refreshRunnable);
        executor.shutdown();
        super.onDestroy();
    }

    private void sample() {
        if (isFinishing() || executor.isShutdown()) return;
        executor.execute(() -> {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(info);
            Runtime rt = Runtime.getRuntime();
            long used = (rt.totalMemory() - rt.freeMemory()) / 1_000_000L;
            float memPercent = rt.maxMemory() > 0 ? 100f * (rt.totalMemory() - rt.freeMemory()) / rt.maxMemory() : 0f;
            StatFs fs = new StatFs(getFilesDir().getPath());
            long total = fs.getTotalBytes() / 1_000_000L;
            float usedStorage = (fs.getTotalBytes() - fs.getAvailableBytes()) / 1_000_000f;
            float storagePercent = total > 0 ? 100f * usedStorage / total : 0f;
            long now = System.nanoTime();
            long cpu = android.os.Process.getElapsedCpuTime();
            long before = lastReading.getAndSet(cpu);
            long beforeTime = lastReadingTime.getAndSet(now);
            float cpuPercent = beforeTime == 0 ? 0f : Math.min(100f, 100f * (cpu - before) * 1_000_000f / Math.max(1L, now - beforeTime));
            pendingSample.set(new MetricsSample(new MetricsDetails(used, memPercent, total, usedStorage, storagePercent), cpuPercent, System.currentTimeMillis()));
            handler.post(new MetricsUpdateTask(this, 0));
            handler.postDelayed(refreshRunnable, 2000L);
        });
    }

    public static String formatNumber(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public void updateHistory(MetricsDetails details, float cpuPercent) {
        peakMemoryPercent = Math.max(peakMemoryPercent, details.memoryPercent);
        ((TextView) binding.historyText).setText(getString(R.string.metrics_peak_label) + formatNumber(peakMemoryPercent) + "%");
    }

    public void updateTiming(long timestamp) {
        lastUpdate = timestamp;
    }

    public boolean purgeCache(Object target) {
        File dir = (File) target;
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return false;
        boolean ok = true;
        for (File f : files) ok &= delete(f);
        return ok;
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        return f.delete();
    }
}
