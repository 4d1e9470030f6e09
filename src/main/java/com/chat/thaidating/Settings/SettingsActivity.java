package com.chat.thaidating.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.Legals.PolicyActivity;
import com.chat.thaidating.Legals.TermsActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.FileCache;
import app.listeners.KeyLock;
import app.listeners.KeyValuePair;
import app.listeners.LocationInfo;
import app.listeners.OptionPickListener;
import app.listeners.PresenceManager;
import app.listeners.ResetFlagCancelListener;
import app.listeners.ResetFlagClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.SettingsRunnable;
import app.listeners.SettingsSnapshot;
import app.listeners.SettingsStore;
import app.listeners.SettingsTaskListener;
import app.listeners.StringBuilderPool;
import app.listeners.UiTaskRunnable;

public class SettingsActivity extends AppCompatActivity {
    public final AtomicBoolean destroyed = new AtomicBoolean();
    public boolean loading = true;
    public boolean loaded;
    public long lastClickTime;
    public final SwitchCompat[] switches = new SwitchCompat[4];
    public final boolean[] busy = new boolean[6];
    public PresenceManager presence;
    public FileCache fileCache;
    public String userId;
    public final Map<String, Object> pendingUpdates = new ConcurrentHashMap<>();
    public final SettingsStore settingsStore = new SettingsStore();
    public final SettingsStore prefs = settingsStore;
    public final ConcurrentLinkedQueue<KeyValuePair> updateQueue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean toastsMuted = new AtomicBoolean();
    public TextView genderView;
    public TextView locationView;
    public final LocationInfo location = new LocationInfo();
    public final AtomicBoolean routesReady = new AtomicBoolean();
    public final SparseArray<Class<?>> routes = new SparseArray<>();
    public WeakReference<Context> contextRef;
    public DocumentReference settingsRef;
    public View content;
    public final KeyLock settingsLock = new KeyLock(4);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Set<Task> pendingTasks = ConcurrentHashMap.newKeySet();
    public Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        userId = user.getUid();
        contextRef = new WeakReference<>(getApplicationContext());
        settingsRef = FirebaseFirestore.getInstance().collection("users").document(userId);
        PresenceManager shared = PresenceManager.instance;
        presence = shared.userDoc != null && shared.userDoc.getId().equals(userId) ? shared : new PresenceManager();
        try {
            fileCache = new FileCache(new File(getFilesDir(), "settings.cache").getPath());
        } catch (Exception e) {
            fileCache = null;
        }
        setContentView(R.layout.activity_settings_screen);
        content = findViewById(R.id.settings_root);
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 1));
        switches[0] = findViewById(R.id.view_profile_switch_id);
        switches[1] = findViewById(R.id.status_switch_id);
        switches[2] = findViewById(R.id.allow_show_pic_switch_id);
        switches[3] = findViewById(R.id.see_me_switch_id);
        genderView = findViewById(R.id.show_my_gender_value);
        locationView = findViewById(R.id.show_location_value);
        routes.put(R.id.settings_account_row, AccountSettings.class);
        routes.put(R.id.settings_notification_row, NotificationActivity.class);
        routes.put(R.id.settings_privacy_row, PrivacyActivity.class);
        routes.put(R.id.settings_language_row, LanguageSelectionActivity.class);
        routes.put(R.id.settings_app_row, ApplicationSettingsActivity.class);
        routes.put(R.id.settings_metrics_row, SystemMetricsActivity.class);
        routes.put(R.id.settings_support_row, SupportActivity.class);
        routes.put(R.id.settings_policy_row, PolicyActivity.class);
        routes.put(R.id.settings_terms_row, TermsActivity.class);
        SettingsClickListener click = new SettingsClickListener(this, 0);
        for (SwitchCompat s : switches) s.setOnClickListener(click);
        int[] rows = {R.id.show_my_gender_id, R.id.show_location_id, R.id.delete_account_id};
        for (int id : rows) findViewById(id).setOnClickListener(click);
        for (int i = 0; i < routes.size(); i++) findViewById(routes.keyAt(i)).setOnClickListener(click);
        routesReady.set(true);
        Thread writer = new Thread(new SettingsRunnable(this, 5), "settings-writer");
        writer.setDaemon(true);
        writer.start();
        mainHandler.post(new SettingsRunnable(this, 0));
    }

    @Override
    protected void onDestroy() {
        destroyed.set(true);
        if (fileCache != null) fileCache.close();
        super.onDestroy();
    }

    public static void loadSettings(SettingsActivity activity) {
        if (activity.destroyed.get()) return;
        activity.loadLocalSettings().addOnCompleteListener(new SettingsTaskListener(activity, 1));
    }

    public Task<SettingsSnapshot> loadLocalSettings() {
        final ThreadPoolExecutor executor = (ThreadPoolExecutor) StringBuilderPool.getInstance().executor;
        return Tasks.call(executor, () -> {
            HashMap<String, Object> values = new HashMap<>();
            SharedPreferences sp = getApplicationContext().getSharedPreferences("SettingsCache", MODE_PRIVATE);
            if (userId.equals(sp.getString("user_uid", null))) {
                for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
                    if (e.getValue() instanceof String || e.getValue() instanceof Boolean) values.put(e.getKey(), e.getValue());
                }
            }
            if (!values.containsKey("show_profile")) values.clear();
            if (!values.isEmpty() && fileCache != null) {
                SettingsSnapshot own = fileCache.getSnapshot(userId);
                if (own != null) values.putAll(own.values);
            }
            SettingsSnapshot snapshot = new SettingsSnapshot(values);
            if (!values.isEmpty()) applySettings(snapshot);
            return snapshot;
        });
    }

    public void applySettings(SettingsSnapshot snapshot) {
        prefs.putAll(snapshot.values);
    }

    public void applyStatus(SettingsSnapshot snapshot) {
        Object status = snapshot.values.get("status_enabled");
        prefs.values.put("status_enabled", status instanceof Boolean ? status : Boolean.TRUE);
    }

    public void applyLocation(SettingsSnapshot snapshot) {
        location.city = snapshot.values.get("user_city");
        location.state = snapshot.values.get("user_state");
        location.country = snapshot.values.get("user_country");
    }

    public void saveSettings(SettingsSnapshot snapshot) {
        Object status = snapshot.values.get("status_enabled");
        if (fileCache != null && status != null) {
            try {
                fileCache.put(userId, "status_enabled", String.valueOf(status));
            } catch (Exception ignored) {
            }
        }
    }

    public void onSettingsLoaded() {
        mainHandler.post(new SettingsRunnable(this, 1));
    }

    public void refreshViews() {
        mainHandler.post(new SettingsRunnable(this, 1));
    }

    public String getStoredString(String key) {
        Object v = prefs.getValue(key);
        return v instanceof String ? (String) v : null;
    }

    public void setSwitchChecked(SwitchCompat s, boolean checked) {
        if (s != null && s.isChecked() != checked) s.setChecked(checked);
    }

    public void toggleSetting(SwitchCompat s, String key, int titleRes, int descRes, int busyIndex) {
        busy[busyIndex] = true;
        String value = s.isChecked() ? "yes" : "no";
        settingsStore.write(value, key);
        cacheSetting(key, value);
        pendingUpdates.put(key, value);
        updateQueue.offer(new KeyValuePair(value, key));
        busy[busyIndex] = false;
    }

    public void setBooleanSetting(boolean value, String key) {
        prefs.values.put(key, value);
    }

    public void cacheSetting(String key, String value) {
        SharedPreferences.Editor cache = getSharedPreferences("SettingsCache", MODE_PRIVATE).edit();
        if (key.equals("status_enabled")) cache.putBoolean(key, Boolean.parseBoolean(value));
        else cache.putString(key, value);
        cache.apply();
    }

    public void updateUserField(String key, String value) {
        settingsStore.write(value, key);
        cacheSetting(key, value);
        if (settingsRef != null) settingsRef.update(key, value);
    }

    public void showToast(int resId) {
        runOnUiThread(new UiTaskRunnable(this, resId, 2, this));
    }

    public void showChoiceDialog(String[] options, TextView valueView, String key, int titleRes, int busyIndex) {
        busy[busyIndex] = true;
        int checked = 0;
        CharSequence current = valueView != null ? valueView.getText() : null;
        for (int i = 0; i < options.length; i++) {
            if (options[i].contentEquals(current == null ? "" : current)) checked = i;
        }
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setSingleChoiceItems(options, checked, null)
                .setPositiveButton(android.R.string.ok, new OptionPickListener(this, busyIndex, options, valueView, key))
                .setNegativeButton(android.R.string.cancel, new ResetFlagClickListener(this, busyIndex))
                .setOnCancelListener(new ResetFlagCancelListener(this, busyIndex))
                .show();
    }

    public static Map<String, Object> buildUpdate(HashMap<String, Object> batch) {
        return new HashMap<>(batch);
    }

    public void pushUpdates(Map<String, Object> update) {
        if (settingsRef == null || update.isEmpty()) return;
        mainHandler.post(() -> settingsRef.update(update));
        for (String k : update.keySet()) pendingUpdates.remove(k);
    }
}
