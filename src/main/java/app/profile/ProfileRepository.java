/*
 * Process-wide cache and loader for user profile maps kept as documents in the Firestore "users"
 * collection. Entries live in a 256-entry LRU memory cache and in a profile_v2 directory under the
 * app cache dir; loadProfile checks memory, the ids known to be missing and the in-flight requests
 * before queueing a CacheWarmTask on the shared handler. fetchProfile skips ids already in
 * requestedIds, saveProfile and updateProfile write memory at once and disk through the handler,
 * and notifyListener calls listeners directly on the main thread or posts them through the handler
 * otherwise.
 */
package app.profile;

import app.callbacks.ActionFailureListener;
import app.callbacks.ActionSuccessListener;
import app.callbacks.BatchCallback;
import app.chat.DispatchRunnable;
import app.common.FirestoreRepository;
import app.shared.RepositoryHolder;
import app.inject.InstanceProvider;
import app.lang.LangUtil;
import app.listeners.CacheWarmTask;
import app.messages.MessageTask;
import app.settings.CachedSettings;
import app.settings.SettingsCacheFile;
import app.tasks.RepositoryTask;
import app.time.SystemClockProvider;
import app.transport.backend.BackendLookup;
import app.transport.jobs.EventUploader;
import app.transport.jobs.JobScheduling;
import app.transport.store.EventStorage;
import app.transport.store.HealthMetricsStorage;
import app.transport.sync.SyncGuard;
import app.transport.time.TimeSource;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.collection.LruCache;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonParser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class ProfileRepository implements InstanceProvider {

    /**
     * Set once under the class lock in getInstance; volatile so the double-checked read outside
     * the lock sees a fully built repository.
     */
    public static volatile ProfileRepository instance;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes: memory entries younger than this are served
     * with no refetch.
     */
    private static final long CACHE_DURATION = 30 * 60 * 1000L;
    private static final int MAX_CACHE_SIZE = 256;
    /**
     * Used only as the initial capacity of pendingRequests, not as a limit on how many requests
     * may be pending.
     */
    private static final int MAX_PENDING_REQUESTS = 32;

    /**
     * Fields are typed Object and cast at each use; the Context constructor fills them with an
     * LruCache, a ConcurrentHashMap of pending tasks, two concurrent sets, the application
     * context, the uid string, the shared FirestoreRepository, the users collection and the cache
     * directory.
     */
    public Object memory;
    public Object pendingRequests;
    public Object requestedIds;
    public Object missingIds;
    public Object context;
    public Object uid;
    public Object handler;
    public Object usersCollection;
    public Object cacheDir;

    public ProfileRepository() {}

    public ProfileRepository(Context ctx) {
        this.memory = new LruCache<String, TimedCacheEntry>(MAX_CACHE_SIZE);
        this.pendingRequests = new ConcurrentHashMap<>(MAX_PENDING_REQUESTS);
        // Sets backed by ConcurrentHashMap, so handler threads and callers can add and remove ids
        // without locking.
        this.requestedIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.missingIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
        // The application context is kept instead of ctx, since this object outlives any Activity
        // that creates it.
        this.context = ctx.getApplicationContext();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        this.uid = user != null ? user.getUid() : null;
        FirestoreRepository executor = RepositoryHolder.instance;
        this.handler = executor;
        this.usersCollection = FirebaseFirestore.getInstance().collection("users");
        File dir = new File(((Context) this.context).getCacheDir(), "profile_v2");
        this.cacheDir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Submitted last, after every field is assigned, because the task is given this.
        executor.submit(new RepositoryTask(this, 16), 2);
    }

    /**
     * ctx is used only by the first call, which builds the instance; later calls ignore it.
     */
    public static ProfileRepository getInstance(Context ctx) {
        if (instance == null) {
            synchronized (ProfileRepository.class) {
                if (instance == null) {
                    instance = new ProfileRepository(ctx);
                }
            }
        }
        // the repository lives for the process: it follows the user signed in now
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        instance.uid = user != null ? user.getUid() : null;
        return instance;
    }

    public void fetchProfile(String uid) {
        // Set.add returns false for an id already present, so repeat or concurrent calls for one
        // uid issue a single Firestore get. Success goes to BatchCallback variant 18 and failure
        // to ActionFailureListener variant 3, each run through a ProfileExecutor on the shared
        // handler.
        if (!((Set<String>) requestedIds).add(uid)) return;

        ((CollectionReference) usersCollection)
                .document(uid)
                .get()
                .addOnSuccessListener(new ProfileExecutor(this, 2), new BatchCallback(18, this, uid))
                .addOnFailureListener(new ProfileExecutor(this, 3), new ActionFailureListener(3, this, uid));
    }

    /**
     * uid is first dropped from missingIds so it is no longer reported as missing. The memory
     * entry is replaced even when values is null, but the disk write through CacheWarmTask variant
     * 24 is queued only for non-null values.
     */
    public void saveProfile(String uid, Map<String, Object> values) {
        ((Set<String>) missingIds).remove(uid);

        ((LruCache<String, TimedCacheEntry>) memory).put(uid, new TimedCacheEntry(values, System.currentTimeMillis()));

        File dir = (File) this.cacheDir;
        Charset charset = JsonFileCache.CHARSET;
        if (values != null) {
            CacheWarmTask writeTask = new CacheWarmTask(dir, uid, values, 24);
            ((FirestoreRepository) handler).submit(writeTask, 2);
        }
    }

    public void notifyListener(OnSuccessListener listener, Map<String, Object> values) {
        if (listener == null) return;
        // On the main thread the listener runs at once; from any other thread the call is posted
        // through the handler in DispatchRunnable variant 15. values may be null and is passed on
        // as is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onSuccess(values);
        } else {
            DispatchRunnable runnable = new DispatchRunnable(15, listener, values);
            ((FirestoreRepository) handler).post(runnable);
        }
    }

    public CachedSettings readCachedSettings(int id) {
        CachedSettings settingsData = null;
        try {
            if (LangUtil.matches(2, id)) {
                return null;
            }
            JSONObject settingsJson = ((SettingsCacheFile) cacheDir).readJson();
            if (settingsJson == null) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                }
                return null;
            }
            settingsData = ((SettingsJsonParser) handler).parseSettingsJson(settingsJson);
            logJson("Loaded cached settings: ", settingsJson);
            ((SystemClockProvider) usersCollection).getClass();

            long expiresAt = System.currentTimeMillis();
            if (!LangUtil.matches(3, id)) {
                if (settingsData.expiresAtMillis < expiresAt) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                    }
                    return null;
                }
            }
        } catch (Exception e2) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e2);
            return null;
        }
        try {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
            }
        } catch (Exception e2) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e2);
        }
        return settingsData;
    }

    public static void logJson(String prefix, JSONObject json) {
        // The message is built before the log level is checked, so json.toString runs even when
        // debug logging is off.
        String msg = LangUtil.startBuilder(prefix).append(json.toString()).toString();
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null);
        }
    }

    public CachedSettings getSettings() {
        return ((AtomicReference<CachedSettings>) requestedIds).get();
    }

    /**
     * Only the signed-in uid is looked up; a stale memory entry falls through to the disk copy,
     * and a fresh disk copy is returned without being put back into memory.
     */
    public Map<String, Object> getCachedProfile() {
        String uid = (String) this.uid;
        if (uid == null) return null;
        long now = System.currentTimeMillis();
        TimedCacheEntry entry = ((LruCache<String, TimedCacheEntry>) memory).get(uid);
        if (entry != null && entry.isFresh(now)) return entry.values;
        entry = JsonFileCache.readCache((File) this.cacheDir, uid);
        if (entry != null && entry.isFresh(now)) return entry.values;
        return null;
    }

    @Override
    public Object get() {
        return new EventUploader((Context) ((InstanceProvider) this.context).get(),
                (BackendLookup) ((InstanceProvider) this.uid).get(),
                (EventStorage) ((InstanceProvider) this.handler).get(),
                (JobScheduling) ((InstanceProvider) this.usersCollection).get(),
                (Executor) ((InstanceProvider) this.cacheDir).get(),
                (SyncGuard) ((InstanceProvider) this.memory).get(),
                (TimeSource) ((InstanceProvider) this.pendingRequests).get(),
                (TimeSource) ((InstanceProvider) this.requestedIds).get(),
                (HealthMetricsStorage) ((InstanceProvider) this.missingIds).get());

    }

    public void loadProfile(String uid, OnSuccessListener listener) {
        // A null or empty uid yields an immediate null result.
        if (uid == null || uid.isEmpty()) {
            notifyListener(listener, null);
            return;
        }

        long now = System.currentTimeMillis();
        TimedCacheEntry entry = ((LruCache<String, TimedCacheEntry>) memory).get(uid);

        // Recent entries are served as they are; older fresh ones are served and refetched.
        if (entry != null && (now - entry.timestamp) < CACHE_DURATION) {
            notifyListener(listener, entry.values);
            return;
        }

        // For example an entry 40 minutes old that isFresh still accepts is returned now and
        // fetchProfile is called, which does nothing if the uid was already requested.
        if (entry != null && entry.isFresh(now)) {
            notifyListener(listener, entry.values);
            fetchProfile(uid);
            return;
        }

        // An id recorded as missing gets null without a new request.
        if (((Set<String>) missingIds).contains(uid)) {
            notifyListener(listener, null);
            return;
        }

        // A request already in flight for this uid: the listener is chained to its task through
        // ProfileSuccessListener variant 2, which forwards through notifyListener, and no second
        // request starts.
        TaskCompletionSource<Map<String, Object>> pending = ((ConcurrentHashMap<String, TaskCompletionSource<Map<String, Object>>>) ProfileRepository.this.pendingRequests).get(uid);
        if (pending != null) {
            if (listener != null) {
                pending.getTask().addOnSuccessListener(new ProfileSuccessListener(this, listener, 2));
            }
            return;
        }

        // Nothing cached or pending: CacheWarmTask variant 26 carries the uid and listener to the
        // shared handler with the value 8.
        CacheWarmTask runnable = new CacheWarmTask(this, uid, listener, 26);
        ((FirestoreRepository) handler).submit(runnable, 8);
    }

    /**
     * With no signed-in user, a sign_in_first message task is posted and nothing loads; a null or
     * empty target uid returns without calling callback. Otherwise the result goes through
     * ActionSuccessListener variant 9 with false.
     */
    public void requestProfile(String uid, ProfileIdCallback callback) {
        String selfUid = (String) this.uid;
        if (selfUid == null) {
            MessageTask runnable = new MessageTask(R.string.sign_in_first, 3, this);
            ((FirestoreRepository) handler).post(runnable);
            return;
        }
        if (uid == null || uid.isEmpty()) return;
        loadProfile(uid, new ActionSuccessListener(this, uid, callback, 9, false));
    }

    public void updateProfile(String uid, Map<String, Object> values, Set<String> removeKeys) {
        if (uid == null) return;
        long now = System.currentTimeMillis();
        TimedCacheEntry entry = ((LruCache<String, TimedCacheEntry>) memory).get(uid);
        // The disk copy is read only when memory has no fresh entry.
        if (entry == null || !entry.isFresh(now)) {
            entry = JsonFileCache.readCache((File) this.cacheDir, uid);
        }
        // If neither copy is fresh, the merge starts from an empty map.
        Map<String, Object> current = (entry != null && entry.isFresh(now)) ? entry.values : Collections.emptyMap();
        HashMap<String, Object> updated = new HashMap<>(current);
        if (values != null && !values.isEmpty()) updated.putAll(values);
        // Removals run after additions, so a key in both ends up removed: current {a:1, b:2},
        // values {b:3, c:4}, removeKeys {c} gives {a:1, b:3}.
        if (removeKeys != null && !removeKeys.isEmpty()) updated.keySet().removeAll(removeKeys);
        // saveProfile replaces the memory entry and queues the disk write with the merged map.
        saveProfile(uid, updated);
    }
}
