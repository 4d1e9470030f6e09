package com.chat.thaidating.Settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.constraint.KeyedValueBase;
import app.listeners.KeyLock;
import app.listeners.KeyedValue;
import app.listeners.PrivacyApplyRunnable;
import app.listeners.PrivacyRunnable;
import app.listeners.SettingsStore;

public class PrivacyActivity extends AppCompatActivity {
    public static final int[] settingCodes = {0, 1, 2, 3, 4, 5};
    public static final int[] toggleIds = {R.id.allow_country_switch, R.id.allow_premium_switch, R.id.allow_verified_switch,
            R.id.block_genders_switch, R.id.block_photos_switch, R.id.block_stranger_switch};
    public final AtomicBoolean stopped = new AtomicBoolean();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ConcurrentLinkedQueue<KeyedValue> updateQueue = new ConcurrentLinkedQueue<>();
    public final KeyLock locks = new KeyLock(4);
    public final SettingsStore store = new SettingsStore();
    public DocumentReference userDoc;
    public boolean updating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ((Toolbar) findViewById(R.id.privacy_toolbar)).setNavigationOnClickListener(v -> finish());
        for (int i = 0; i < toggleIds.length; i++) {
            final String key = KeyedValueBase.keyFor(settingCodes[i]);
            final int id = toggleIds[i];
            SwitchCompat s = findViewById(id);
            s.setOnCheckedChangeListener((button, checked) -> {
                if (updating) return;
                String value = checked ? "yes" : "no";
                try (KeyLock lock = locks.acquire(key.hashCode())) {
                    store.put(value, key);
                }
                updateLabel(id, checked);
                updateQueue.offer(new KeyedValue(key, value));
            });
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) userDoc = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        backgroundExecutor.execute(new PrivacyRunnable(this, 3));
        Thread writer = new Thread(new PrivacyRunnable(this, 5), "privacy-writer");
        writer.setDaemon(true);
        writer.start();
    }

    @Override
    protected void onDestroy() {
        stopped.set(true);
        backgroundExecutor.shutdown();
        super.onDestroy();
    }

    public void showMessage(int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void hideProgress() {
        findViewById(R.id.privacy_progress).setVisibility(View.GONE);
    }

    public void reloadSettings() {
        updating = true;
        for (int i = 0; i < toggleIds.length; i++) {
            boolean on = "yes".equals(store.getValue(KeyedValueBase.keyFor(settingCodes[i])));
            updateToggle(toggleIds[i], on);
            updateLabel(toggleIds[i], on);
        }
        updating = false;
    }

    public static void restoreState(PrivacyActivity activity) {
        activity.reloadSettings();
    }

    public void updateToggle(int id, boolean on) {
        boolean was = updating;
        updating = true;
        ((SwitchCompat) findViewById(id)).setChecked(on);
        updating = was;
    }

    public void updateLabel(int id, boolean on) {
        findViewById(id).setContentDescription(getString(on ? R.string.privacy_on : R.string.privacy_off));
    }

    public static Map<String, Object> buildUpdates(HashMap map) {
        return new HashMap<String, Object>(map);
    }

    public void submitUpdates(Map<String, Object> update) {
        HashMap<String, Object> copy = new HashMap<>(update);
        HashSet<String> keys = new HashSet<>(update.keySet());
        try {
            Tasks.await(userDoc.update(update));
            handler.post(() -> finishUpdate(copy, keys));
        } catch (Exception e) {
            if (!stopped.get()) handler.post(new PrivacyApplyRunnable(this, true, copy, keys));
        }
    }

    public void finishUpdate(HashMap map, HashSet keys) {
        hideProgress();
    }
}
