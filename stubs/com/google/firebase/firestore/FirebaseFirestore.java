// Stand-in for Firestore's FirebaseFirestore: an in-memory database for the process (documents by path). Writes apply
// at once; Tasks and snapshot listeners complete on the main thread after the call returns, as with the real SDK.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The documents by path; also the lock of every read and write. */
    static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    static final List<Watch> WATCHES = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        String p = normalize(path);
        if (p.split("/").length % 2 != 1) throw new IllegalArgumentException("Invalid collection reference: " + p);
        return new CollectionReference(this, p);
    }

    public DocumentReference document(String path) {
        String p = normalize(path);
        if (p.split("/").length % 2 != 0) throw new IllegalArgumentException("Invalid document reference: " + p);
        return new DocumentReference(this, p);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    /** Empties the database and stops its listeners (the real one clears the local cache). */
    public Task<Void> clearPersistence() {
        synchronized (DOCS) {
            DOCS.clear();
            for (Watch w : WATCHES) w.active = false;
            WATCHES.clear();
        }
        return task(null, null);
    }

    /** A path or path segment as the SDK parses it: a leading or trailing "/" is dropped, "//" is refused. */
    static String normalize(String path) {
        String p = path.replaceAll("^/|/$", "");
        if (p.isEmpty() || path.contains("//")) throw new IllegalArgumentException("Invalid path (" + path + ")");
        return p;
    }

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    /** A Task completed as the SDK does: at once off the main thread, posted to the main Looper on it. */
    static <T> Task<T> task(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) post(finish);
        else finish.run();
        return source.getTask();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Applies the writes all or none; returns the failure or null; then tells the listeners. */
    static Exception commit(List<Write> writes) {
        synchronized (DOCS) {
            HashMap<String, Map<String, Object>> staged = new HashMap<>();
            for (Write w : writes) {
                String path = w.ref.getPath();
                Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : DOCS.get(path);
                if (w.kind == Write.UPDATE && current == null) {
                    return new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                try {
                    staged.put(path, w.kind == Write.DELETE ? null : w.kind == Write.UPDATE
                            ? CustomClassMapper.applyUpdate(w.data, current)
                            : CustomClassMapper.applySet(w.data, w.kind == Write.MERGE ? current : null));
                } catch (RuntimeException e) {
                    return new FirebaseFirestoreException(String.valueOf(e.getMessage()),
                            FirebaseFirestoreException.Code.INVALID_ARGUMENT);
                }
            }
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                if (e.getValue() == null) DOCS.remove(e.getKey());
                else DOCS.put(e.getKey(), e.getValue());
            }
            for (Watch w : new ArrayList<>(WATCHES)) w.check();
        }
        return null;
    }

    static final class Write {
        static final int SET = 0, MERGE = 1, UPDATE = 2, DELETE = 3;
        final DocumentReference ref;
        final int kind;
        final Map<String, Object> data;

        Write(DocumentReference ref, int kind, Map<String, Object> data) {
            this.ref = ref;
            this.kind = kind;
            this.data = data;
        }
    }

    /** A snapshot listener: check() (under DOCS) re-reads what it watches and posts an event when it changed. */
    abstract static class Watch implements ListenerRegistration {
        volatile boolean active = true;

        abstract void check();

        void start() {
            synchronized (DOCS) {
                WATCHES.add(this);
                check();
            }
        }

        @Override
        public void remove() {
            active = false;
            synchronized (DOCS) {
                WATCHES.remove(this);
            }
        }
    }
}
