/*
 * Clears local caches and queues background warm-up tasks keyed by list name. ACTIONS maps each
 * known list name to a CacheClearer, which scheduleWarmup wraps in a CacheWarmTask on the caller's
 * executor. clearCache empties the profile repository's memory cache, requested-id set and cache
 * folder, then resets the shared start state and reruns cache initialisation. The other two
 * helpers remove a single cache file and wipe named shared preferences.
 */
package app.delete;

import app.listeners.CacheWarmTask;

import app.widget.CacheInitTask;
import app.widget.AccountState;
import app.widget.ExecutorHolder;

import app.profile.ProfileRepository;
import app.profile.JsonFileCache;

import android.content.Context;
import androidx.collection.LruCache;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ExecutorService;

// Clears local caches and schedules warm reads of the user's lists.
public abstract class CacheHelper {
    /**
     * Immutable map: a name outside these eight gets null from get, and scheduleWarmup then does
     * nothing.
     */
    public static final java.util.Map ACTIONS = java.util.Map.ofEntries(
            java.util.Map.entry("favors", new CacheClearer(0)),
            java.util.Map.entry("likes", new CacheClearer(1)),
            java.util.Map.entry("matches", new CacheClearer(2)),
            java.util.Map.entry("visits", new CacheClearer(3)),
            java.util.Map.entry("block", new CacheClearer(4)),
            java.util.Map.entry("loves", new CacheClearer(5)),
            java.util.Map.entry("nopes", new CacheClearer(6)),
            java.util.Map.entry("chats", new CacheClearer(7)));

    public static void scheduleWarmup(Context ctx, String subcollection, String userId, ExecutorService executor) {
        // A null argument or a shut-down executor makes this a silent no-op.
        if (ctx == null || subcollection == null || userId == null || executor == null || executor.isShutdown())
            return;
        CacheClearer action = (CacheClearer) ACTIONS.get(subcollection);
        if (action == null)
            return;
        // submit can still be rejected if the executor shuts down after the check above, and that
        // rejection is swallowed.
        try {
            executor.submit(new CacheWarmTask(action, ctx, userId, 20));
        } catch (Exception ignored) {
        }
    }

    public static void clearCache(Context context) {
        if (context == null)
            return;

        // The repository's caches are touched only when an instance already exists.
        if (ProfileRepository.instance != null) {
            ProfileRepository repository = ProfileRepository.getInstance(context);
            ((LruCache) repository.memory).evictAll();
            ((Set) repository.requestedIds).clear();
            JsonFileCache.deleteRecursively((File) repository.cacheDir);
        }

        // Resets the start state and reruns the cache initialisation in the background
        ExecutorHolder holder = AccountState.instance;
        // lastStartTime goes to -1 and started to false before the init task is queued, so the
        // task begins from the not-started state.
        holder.lastStartTime.set(-1L);
        holder.started.set(false);
        Context applicationContext = context.getApplicationContext();
        ExecutorHolder.executor.execute(new CacheInitTask(
                holder, applicationContext, context, null, null, null));
    }

    public static void deleteCacheFile(Context context, String folderName, String fileName) {
        File folder = new File(context.getCacheDir(), folderName);
        File cacheFile = new File(folder, fileName);
        // A missing file is ignored, and so is the boolean result of delete.
        if (cacheFile.exists())
            cacheFile.delete();
    }

    public static void clearPreferences(Context context, String... prefNames) {
        for (String prefName : prefNames) {
            // apply writes in the background, and an empty prefNames array does nothing.
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
        }
    }
}
