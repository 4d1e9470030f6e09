// Stand-in for Firebase Storage's FirebaseStorage: keeps the bytes in files under the app's files dir
// (firebase-storage/<path>); download URLs are file: URIs, so Glide shows them.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.io.File;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** Takes this stand-in's file: URLs, gs://bucket/path and https://firebasestorage.googleapis.com/.../o/path. */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        String root = root().getAbsolutePath() + "/";
        if ("gs".equals(uri.getScheme())) return getReference().child(path);
        if ("file".equals(uri.getScheme()) && path.startsWith(root)) return getReference().child(path.substring(root.length()));
        if (path.contains("/o/")) return getReference().child(Uri.decode(path.substring(path.indexOf("/o/") + 3)));
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }

    static File root() {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage");
    }

    /** Completes a Task as the SDK does: at once off the main thread, posted to the main Looper on it. */
    static <T> void complete(TaskCompletionSource<T> source, T result, Exception error) {
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) new Handler(Looper.getMainLooper()).post(finish);
        else finish.run();
    }

    static <T> Task<T> task(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        complete(source, result, error);
        return source.getTask();
    }
}
