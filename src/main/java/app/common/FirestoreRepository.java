package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.chat.DispatchRunnable;
import app.chat.UploadErrorReporter;
import app.tasks.ChatHolder;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A repository's working parts: the writer it hands work to (client), its background executor, the main-thread
 * handler results are posted on, and the photo upload to Storage (decode, then upload the compressed bytes).
 */
public final class FirestoreRepository {
    public final int kind;
    public Object client;
    public ExecutorService executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ByteArrayOutputStream outputStream = new ByteArrayOutputStream(256 * 1024);

    public FirestoreRepository(int kind) {
        this.kind = kind;
    }

    /** Runs task in the background; a higher priority gets a thread of higher priority when one must be made. */
    public void submit(Runnable task, int priority) {
        synchronized (this) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, "repo-" + kind);
                    t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
                    return t;
                });
            }
        }
        executor.execute(task);
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delayMs) {
        mainHandler.postDelayed(task, delayMs);
    }

    /** The picked picture, scaled down on decoding to at most about 2160 px; null if it can't be read. */
    public Bitmap decodeBitmap(Context context, Uri uri) throws java.io.IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= 1080) opts.inSampleSize *= 2;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, opts);
        }
    }

    /** Uploads data to Storage at path; its download URL goes to DispatchRunnable 4, errors to the holder. */
    public void upload(byte[] data, String path, ChatHolder holder) {
        StorageReference ref = FirebaseStorage.getInstance().getReference().child(path);
        ref.putBytes(data)
                .addOnSuccessListener(r -> ref.getDownloadUrl()
                        .addOnSuccessListener(uri -> post(new DispatchRunnable(4, holder, uri)))
                        .addOnFailureListener(e -> post(new UploadErrorReporter(holder, 1))))
                .addOnFailureListener(e -> post(new UploadErrorReporter(holder, 6)));
    }
}
