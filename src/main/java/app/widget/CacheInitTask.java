package app.widget;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

// Background body of ExecutorHolder.init: (re)loads the premium state for a user (none after a cache reset).
public final class CacheInitTask implements Runnable {
    public final ExecutorHolder holder;
    public final Context appContext;
    public final Context context;
    public final FirebaseFirestore db;
    public final String uid;
    public final Runnable callback;

    public CacheInitTask(ExecutorHolder holder, Context appContext, Context context, FirebaseFirestore db, String uid, Runnable callback) {
        this.holder = holder;
        this.appContext = appContext;
        this.context = context;
        this.db = db;
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public void run() {
        holder.init(appContext, db, uid, callback);
    }
}
