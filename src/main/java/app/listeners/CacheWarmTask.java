package app.listeners;

public final class CacheWarmTask implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public CacheWarmTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: // delete: after an account deletion, clear one list's local caches for the deleted user
                ((app.delete.CacheClearer) target).clearCaches((android.content.Context) first, (String) second);
                break;
            case 22: { // chat: users/{uid}'s name and photo into the profile cache, then to the callback (main thread)
                app.chat.ChatRepository repo = (app.chat.ChatRepository) target;
                String uid = (String) first;
                app.chat.ResultCallback callback = (app.chat.ResultCallback) second;
                try {
                    com.google.firebase.firestore.DocumentSnapshot doc = com.google.android.gms.tasks.Tasks.await(
                            repo.firestore.collection("users").document(uid).get());
                    String name = doc.getString("user_name");
                    String thumb = doc.getString("user_thumb");
                    String photo = thumb != null && !thumb.isEmpty() ? thumb : doc.getString("user_image");
                    android.content.SharedPreferences prefs = app.cache.ProfileCache.prefs;
                    if (doc.exists() && prefs != null) {
                        prefs.edit().putString("pn_" + uid, name)
                                .putString("pt_" + uid, photo != null && !photo.isEmpty() ? photo : "__none__").apply();
                    }
                    repo.handler.post(() -> callback.onSuccess(new app.chat.ProfileValue(name, photo, doc)));
                } catch (Exception e) {
                    repo.handler.post(new app.chat.FailureRunnable(callback, e, 0));
                }
                break;
            }
            case 23: // chat: a message could not be sent: report it, and delete its uploaded photo if any
                new app.chat.DispatchRunnable(6, first, second).run();
                break;
            case 24: { // profile: writes one profile to the disk cache (a temp file, then renamed)
                java.io.File dir = (java.io.File) target;
                String uid = (String) first;
                java.io.File tmp = new java.io.File(dir, uid + ".tmp");
                try {
                    dir.mkdirs();
                    java.nio.file.Files.write(tmp.toPath(), new org.json.JSONObject((java.util.Map<?, ?>) second).toString()
                            .getBytes(app.profile.JsonFileCache.CHARSET));
                    if (!tmp.renameTo(new java.io.File(dir, uid))) tmp.delete();
                } catch (Exception e) {
                    tmp.delete();
                }
                break;
            }
            case 26: { // profile: a load from the disk cache, else one read of users/{uid} that all its callers share
                app.profile.ProfileRepository repo = (app.profile.ProfileRepository) target;
                String uid = (String) first;
                com.google.android.gms.tasks.OnSuccessListener listener = (com.google.android.gms.tasks.OnSuccessListener) second;
                app.profile.TimedCacheEntry entry = app.profile.JsonFileCache.readCache((java.io.File) repo.cacheDir, uid);
                if (entry != null && entry.isFresh(System.currentTimeMillis())) {
                    ((androidx.collection.LruCache) repo.memory).put(uid, entry);
                    repo.notifyListener(listener, entry.values);
                    break;
                }
                com.google.android.gms.tasks.TaskCompletionSource tcs = new com.google.android.gms.tasks.TaskCompletionSource();
                com.google.android.gms.tasks.TaskCompletionSource running = (com.google.android.gms.tasks.TaskCompletionSource)
                        ((java.util.concurrent.ConcurrentHashMap) repo.pendingRequests).putIfAbsent(uid, tcs);
                if (running != null) tcs = running;
                if (listener != null) tcs.getTask().addOnSuccessListener(new app.profile.ProfileSuccessListener(repo, listener, 0));
                if (running != null) break;
                ((com.google.firebase.firestore.CollectionReference) repo.usersCollection).document(uid).get()
                        .addOnSuccessListener(new app.profile.ProfileExecutor(repo, 0), new app.callbacks.BatchCallback(18, repo, uid))
                        .addOnFailureListener(new app.profile.ProfileExecutor(repo, 1), new app.callbacks.ActionFailureListener(26, repo, uid));
                break;
            }
            default:
                break;
        }
    }
}
