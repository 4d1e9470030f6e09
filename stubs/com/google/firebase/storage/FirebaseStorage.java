/*
 * Stand-in for Firebase's com.google.firebase.storage.FirebaseStorage, which no registry serves here: keeps the
 * uploaded bytes in files under the app's files dir (firebase-storage/<bucket>/<path>) and gives file: URIs as
 * download URLs, so Glide can show them. Tasks complete as the real SDK's do (listeners on the main thread).
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.io.File;

public final class FirebaseStorage {
    private static FirebaseStorage instance;
    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage(FirebaseApp.getInstance());
        return instance;
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        return getInstance();
    }

    public FirebaseApp getApp() {
        return app;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    /** Accepts gs://bucket/path, https://firebasestorage.googleapis.com/v0/b/bucket/o/path and this stand-in's file: URLs. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null) throw new IllegalArgumentException("location must not be null or empty");
        Uri uri = Uri.parse(fullUrl);
        String scheme = uri.getScheme();
        if ("gs".equalsIgnoreCase(scheme)) {
            return getReference().child(uri.getPath() == null ? "" : uri.getPath());
        }
        if ("file".equalsIgnoreCase(scheme) && uri.getPath() != null) {
            String root = root().getAbsolutePath() + "/";
            if (uri.getPath().startsWith(root)) {
                return getReference().child(uri.getPath().substring(root.length()));
            }
        }
        if (("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) && uri.getPath() != null) {
            int o = uri.getPath().indexOf("/o/");
            if (o >= 0) return getReference().child(Uri.decode(uri.getPath().substring(o + 3)));
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }

    // ---- shared by the stand-in's classes ----

    String bucket() {
        return context().getPackageName() + ".appspot.com";
    }

    Context context() {
        return app.getApplicationContext();
    }

    File root() {
        return new File(context().getFilesDir(), "firebase-storage/" + bucket());
    }

    /**
     * A Task completed as the real SDK completes its Tasks: off the main thread at once; on the main thread
     * after the calling code returns (posted to the main Looper). Its listeners run on the main thread.
     */
    static <T> void complete(final TaskCompletionSource<T> source, final T result, final Exception error) {
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(finish);
        } else {
            finish.run();
        }
    }

    static <T> Task<T> task(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        complete(source, result, error);
        return source.getTask();
    }
}
