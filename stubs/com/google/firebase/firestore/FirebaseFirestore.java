/*
 * Stand-in for Firebase's com.google.firebase.firestore.FirebaseFirestore, which no registry serves here: a working
 * in-memory database for the process. Documents live by path ("users/u1/likes/u2"); writes are applied at once and
 * their Tasks complete as the real SDK's do (listeners on the main thread, after the call returns); snapshot
 * listeners hear every change of what they watch. Tests and runs seed it through this same API;
 * clearPersistence() empties it.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** The documents of the process, by path. Guarded by itself. */
    static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    /** The active snapshot listeners. Guarded by DOCS. */
    static final List<Watch> WATCHES = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        String path = normalize(collectionPath);
        if (segments(path) % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + path + " has " + segments(path));
        }
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String documentPath) {
        String path = normalize(documentPath);
        if (segments(path) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + path + " has " + segments(path));
        }
        return new DocumentReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Empties the stored documents (the real one clears the local cache). */
    public Task<Void> clearPersistence() {
        synchronized (DOCS) {
            DOCS.clear();
            for (Watch w : WATCHES) {
                w.active = false;
            }
            WATCHES.clear();
        }
        return task(null, null);
    }

    // ---- shared by the stand-in's classes ----

    static String normalize(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be empty.");
        }
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.isEmpty() || p.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        return p;
    }

    static int segments(String path) {
        int n = 1;
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) == '/') n++;
        }
        return n;
    }

    static String autoId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A Task completed as the real SDK completes its Tasks: off the main thread at once; on the main thread
     * after the calling code returns (posted to the main Looper). Its listeners run on the main thread.
     */
    static <T> Task<T> task(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(finish);
        } else {
            finish.run();
        }
        return source.getTask();
    }

    /** Applies writes atomically; returns the failure, or null. Then tells the snapshot listeners. */
    static Exception commit(List<Write> writes) {
        synchronized (DOCS) {
            HashMap<String, Map<String, Object>> staged = new HashMap<>();
            for (Write w : writes) {
                String path = w.ref.getPath();
                Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : DOCS.get(path);
                if (w.kind == Write.UPDATE && current == null) {
                    return new FirebaseFirestoreException("NOT_FOUND: No document to update: projects/local/"
                            + "databases/(default)/documents/" + path, FirebaseFirestoreException.Code.NOT_FOUND);
                }
                Map<String, Object> next;
                try {
                    next = w.apply(current);
                } catch (RuntimeException e) {
                    return new FirebaseFirestoreException(String.valueOf(e.getMessage()),
                            FirebaseFirestoreException.Code.INVALID_ARGUMENT, e);
                }
                staged.put(path, next);
            }
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                if (e.getValue() == null) DOCS.remove(e.getKey());
                else DOCS.put(e.getKey(), e.getValue());
            }
            for (Watch w : new ArrayList<>(WATCHES)) {
                w.check();
            }
        }
        return null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** One write of a set, update, delete or batch. */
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

        Map<String, Object> apply(Map<String, Object> current) {
            switch (kind) {
                case SET:
                    return CustomClassMapper.applySet(data, null);
                case MERGE:
                    return CustomClassMapper.applySet(data, current);
                case UPDATE:
                    return CustomClassMapper.applyUpdate(data, current);
                default:
                    return null;
            }
        }
    }

    /** An active snapshot listener: re-reads what it watches after each write and reports a change. */
    abstract static class Watch implements ListenerRegistration {
        volatile boolean active = true;

        /** Called under DOCS after writes (and once at the start). */
        abstract void check();

        @Override
        public void remove() {
            active = false;
            synchronized (DOCS) {
                WATCHES.remove(this);
            }
        }

        void start() {
            synchronized (DOCS) {
                WATCHES.add(this);
                check();
            }
        }
    }
}
