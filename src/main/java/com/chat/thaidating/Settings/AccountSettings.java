package com.chat.thaidating.Settings;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.callbacks.DocumentSnapshotListener;
import app.databinding.ActivitySettingsBinding;
import app.listeners.KeyedValue;
import app.listeners.MappedKeyValueStore;
import app.listeners.ProfileDialogClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.SettingsMapUpdateTask;
import app.listeners.SettingsTask;
import app.listeners.StringBuilderPool;
import app.listeners.UiTaskRunnable;
import app.profile.ProfileRepository;
import softcache.SoftCache;

public class AccountSettings extends AppCompatActivity {
    public static final String[] detailKeys = {"user_name", "user_gender", "user_birthday", "user_birthage",
            "user_looking", "user_email", "user_epass"};
    public final String[] options = {"Male", "Female"};
    public ActivitySettingsBinding binding;
    public final Calendar pickerCalendar = Calendar.getInstance();
    public final Calendar saveCalendar = Calendar.getInstance();
    public Dialog birthdateDialog;
    public NumberPicker dayPicker;
    public NumberPicker monthPicker;
    public NumberPicker yearPicker;
    public final ReadWriteLock calendarLock = new ReentrantReadWriteLock();
    public String accountName;
    public String accountKey;
    public final StringBuilderPool builderPool = new StringBuilderPool();
    public final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public final Map<String, String> details = new ConcurrentHashMap<>();
    public final SparseBooleanArray dirtyKeys = new SparseBooleanArray();
    public Object remoteStore;
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public boolean nativeEnabled;
    public final AtomicBoolean stopped = new AtomicBoolean();
    public String userId;
    public volatile boolean detailsLoaded;
    public volatile boolean loadingRemote;
    public boolean layoutReady;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public MappedKeyValueStore localStore;
    public final ConcurrentLinkedQueue<KeyedValue> writeQueue = new ConcurrentLinkedQueue<>();
    public Toast toast;
    public final SoftCache fieldsCache = new SoftCache();
    public final SoftCache detailsCache = new SoftCache();
    public DocumentReference userDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        userId = user.getUid();
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        remoteStore = firestore;
        userDoc = firestore.collection("users").document(userId);
        accountName = user.getEmail();
        try {
            localStore = new MappedKeyValueStore(new File(getFilesDir(), "account.store").getPath(), 0);
        } catch (Exception e) {
            localStore = null;
        }
        new SettingsTask(this, 4).run();
        Thread writer = new Thread(new SettingsTask(this, 5), "account-writer");
        writer.setDaemon(true);
        writer.start();
        new SettingsTask(this, 0).run();
    }

    @Override
    protected void onDestroy() {
        stopped.set(true);
        backgroundExecutor.shutdown();
        super.onDestroy();
    }

    public void setupViews() {
        int[] rows = {R.id.account_name_row, R.id.account_option_row, R.id.account_birthdate_row, R.id.account_secondary_row,
                R.id.account_password_row, R.id.account_location_row, R.id.account_bulk_delete_row, R.id.account_delete_row};
        for (int i = 0; i < rows.length; i++) {
            findViewById(rows[i]).setOnClickListener(new SettingsClickListener(this, i));
        }
        Toolbar toolbar = findViewById(R.id.account_toolbar);
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 9));
        refreshViews();
    }

    public static void callNative(AccountSettings settings) {
        throw new UnsatisfiedLinkError("no native library");
    }

    public void refreshViews() {
        if (binding == null) return;
        binding.primaryDetailText.setText(valueOf(detailKeys[0]));
        binding.optionText.setText(valueOf(detailKeys[1]));
        String date = details.get(detailKeys[2]);
        String age = details.get(detailKeys[3]);
        binding.birthdateText.setText(date == null ? "" : "(" + age + " yrs) " + date);
        binding.secondaryDetailText.setText(valueOf(detailKeys[4]));
        accountKey = details.get(detailKeys[6]);
    }

    private String valueOf(String key) {
        String v = details.get(key);
        return v == null ? "" : v;
    }

    public void showEditDialog(TextView view, String key, int titleRes) {
        EditText input = new EditText(this);
        CharSequence current = view.getText();
        input.setText(current);
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new ProfileDialogClickListener(this, input, current.toString(), view, key))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public int computeAge(int day, int month, int year) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int m = now.get(Calendar.MONTH) + 1;
        if (m < month || (m == month && now.get(Calendar.DAY_OF_MONTH) < day)) age--;
        return age;
    }

    public void showMessage(int resId) {
        mainHandler.post(new UiTaskRunnable(this, resId, 0, this));
    }

    public void applyDetail(String key, String value) {
        ArrayMap<String, Object> fields = (ArrayMap<String, Object>) fieldsCache.get();
        if (fields == null) fields = new ArrayMap<>();
        fields.put(key, value);
        fieldsCache.set(fields);
    }

    public void cacheDetail(String key, String value) {
        if (localStore != null && userId != null) localStore.writeEntry(userId + ":" + key, value);
    }

    public void saveDetails() {
        backgroundExecutor.execute(new SettingsTask(this, 8));
    }

    public static boolean requiresProfileRefresh(String key) {
        return detailKeys[0].equals(key) || detailKeys[3].equals(key);
    }

    public void refreshProfile() {
        getSharedPreferences("SettingsCache", MODE_PRIVATE).edit().putLong("RefreshSwipe", System.currentTimeMillis()).apply();
        Map<String, Object> shown = new HashMap<>(); // the Me tab's header is served from the profile cache
        for (String key : new String[] {detailKeys[0], detailKeys[3]}) if (details.get(key) != null) shown.put(key, details.get(key));
        ProfileRepository.getInstance(this).updateProfile(userId, shown, null);
    }

    public void loadRemoteDetails() {
        if (loadingRemote || stopped.get()) return;
        loadingRemote = true;
        backgroundExecutor.execute(new SettingsTask(this, 10));
    }

    public boolean restorePendingDetails() {
        Object pending = detailsCache.get();
        if (!(pending instanceof HashMap)) return false;
        detailsCache.set(null);
        ArrayMap<String, String> map = new ArrayMap<>();
        for (Map.Entry<?, ?> e : ((HashMap<?, ?>) pending).entrySet()) map.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        mainHandler.post(new SettingsMapUpdateTask(this, map, 2));
        return true;
    }

    public boolean restoreSavedDetails() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("user_data_" + userId, MODE_PRIVATE);
        Map<String, ?> all = sp.getAll();
        if (all.isEmpty()) return false;
        ArrayMap<String, String> map = new ArrayMap<>();
        for (Map.Entry<String, ?> e : all.entrySet()) if (e.getValue() instanceof String) map.put(e.getKey(), (String) e.getValue());
        mainHandler.post(new SettingsMapUpdateTask(this, map, 3));
        return true;
    }

    public Object fetchDocument(String key, DocumentSnapshotListener onFailure) throws Exception {
        try {
            DocumentSnapshot snapshot = Tasks.await(userDoc.get());
            return snapshot != null && snapshot.exists() ? snapshot : null;
        } catch (Exception e) {
            onFailure.onFailure(e);
            throw e;
        }
    }

    public static Map<String, Object> buildBatch(Map<String, String> values) {
        return new HashMap<>(values);
    }

    public void commitBatch(Map<String, Object> update) throws Exception {
        Tasks.await(userDoc.update(update));
    }

    public void updateField(String key, String value) {
        details.put(key, value);
        for (int i = 0; i < detailKeys.length; i++) if (detailKeys[i].equals(key)) dirtyKeys.put(i, true);
        applyDetail(key, value);
        cacheDetail(key, value);
        saveDetails();
        if (requiresProfileRefresh(key)) refreshProfile();
        writeQueue.offer(new KeyedValue(key, value));
    }

    public void runDeferredTask() {
        refreshViews();
    }
}
