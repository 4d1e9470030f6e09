package com.chat.thaidating.Settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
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
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.BackgroundTask;
import app.listeners.FailureListener;
import app.listeners.KeyedValue;
import app.listeners.NotificationRunnable;
import app.listeners.UiTaskRunnable;

public class NotificationActivity extends AppCompatActivity {
    public static final String[] KEYS = {"alert_match", "alert_chats", "alert_likes", "alert_visits"};
    public final AtomicBoolean destroyed = new AtomicBoolean();
    public final ConcurrentLinkedQueue<KeyedValue> updateQueue = new ConcurrentLinkedQueue<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Map<String, String> values = new ConcurrentHashMap<>();
    public final SwitchCompat[] switches = new SwitchCompat[KEYS.length];
    public SharedPreferences prefs;
    public DocumentReference userDoc;
    public Toast toast;
    public TextView summaryText;
    public boolean updating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        prefs = getSharedPreferences("notification_settings", MODE_PRIVATE);
        int[] ids = {R.id.alert_match_switch, R.id.alert_chats_switch, R.id.alert_likes_switch, R.id.alert_visits_switch};
        for (int i = 0; i < KEYS.length; i++) {
            switches[i] = findViewById(ids[i]);
            switches[i].setChecked(prefs.getBoolean(KEYS[i], true));
            final String key = KEYS[i];
            switches[i].setOnCheckedChangeListener((button, checked) -> {
                if (updating) return;
                values.put(key, checked ? "yes" : "no");
                updateQueue.offer(new KeyedValue(key, checked ? "yes" : "no"));
            });
        }
        summaryText = findViewById(R.id.notification_summary);
        ((Toolbar) findViewById(R.id.notification_toolbar)).setNavigationOnClickListener(v -> finish());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        userDoc = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        userDoc.get().addOnSuccessListener(this::onLoaded).addOnFailureListener(new FailureListener(this, 0));
        Thread writer = new Thread(new NotificationRunnable(this, 4), "alert-writer");
        writer.setDaemon(true);
        writer.start();
    }

    private void onLoaded(DocumentSnapshot doc) {
        for (String key : KEYS) {
            String v = doc.getString(key);
            values.put(key, v == null ? "yes" : v);
        }
        executor.execute(new BackgroundTask(this, values.get(KEYS[0]), values.get(KEYS[1]), values.get(KEYS[2]), values.get(KEYS[3]), 1));
        mainHandler.post(new NotificationRunnable(this, 0));
    }

    @Override
    protected void onDestroy() {
        destroyed.set(true);
        executor.shutdown();
        super.onDestroy();
    }

    public static void onSettingsLoaded(NotificationActivity act) {
        act.updateViews();
    }

    public static void onSettingsSaved(NotificationActivity act) {
        act.executor.execute(new BackgroundTask(act, act.values.get(KEYS[0]), act.values.get(KEYS[1]), act.values.get(KEYS[2]), act.values.get(KEYS[3]), 1));
    }

    public void updateViews() {
        updating = true;
        for (int i = 0; i < KEYS.length; i++) switches[i].setChecked(!"no".equals(values.get(KEYS[i])));
        updating = false;
    }

    public void showError(int resId) {
        mainHandler.post(new UiTaskRunnable(this, resId, 1, this));
    }

    public static Map<String, Object> toUpdate(HashMap<String, Object> map) {
        return new HashMap<>(map);
    }

    public void submitUpdates(Map<String, Object> update) {
        try {
            Tasks.await(userDoc.update(update));
            mainHandler.post(new NotificationRunnable(this, 2));
        } catch (Exception e) {
            new FailureListener(this, 0).onFailure(e);
        }
    }

    public void showNotifications(ArrayMap entries, HashMap profiles, HashSet keys) {
        if (summaryText != null) summaryText.setText(String.valueOf(entries == null ? 0 : entries.size()));
    }
}
