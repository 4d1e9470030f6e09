/*
 * Stand-in for Firebase's com.google.firebase.storage.StorageReference: a path in the FirebaseStorage stand-in,
 * whose bytes live in a file under the app's files dir.
 */
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference implements Comparable<StorageReference> {
    private final FirebaseStorage storage;
    /** Without leading or trailing slash; "" is the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        StringBuilder sb = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(part);
        }
        return new StorageReference(storage, sb.toString());
    }

    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getBucket() {
        return storage.bucket();
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public UploadTask putBytes(byte[] bytes) {
        return putBytes(bytes, null);
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        Exception error = null;
        File file = file();
        try {
            write(file, bytes);
        } catch (IOException e) {
            error = StorageException.unknown(e);
        }
        return upload(error, metadata == null ? null : metadata.getContentType());
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        Exception error = null;
        try (InputStream in = storage.context().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Could not open " + uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n = in.read(buf); n > 0; n = in.read(buf)) out.write(buf, 0, n);
            write(file(), out.toByteArray());
        } catch (IOException | RuntimeException e) {
            error = StorageException.unknown(e);
        }
        return upload(error, metadata == null ? null : metadata.getContentType());
    }

    private UploadTask upload(Exception error, String contentType) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        UploadTask task = new UploadTask(source);
        UploadTask.TaskSnapshot snapshot = error != null ? null : task.new TaskSnapshot(this, metadata(contentType));
        FirebaseStorage.complete(source, snapshot, error);
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        return FirebaseStorage.task(file.isFile() ? Uri.fromFile(file) : null,
                file.isFile() ? null : StorageException.notFound());
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = file();
        if (!file.isFile()) return FirebaseStorage.task(null, StorageException.notFound());
        if (file.length() > maxDownloadSizeBytes) {
            return FirebaseStorage.task(null, StorageException.unknown(new IndexOutOfBoundsException(
                    "the maximum allowed buffer size was exceeded.")));
        }
        try {
            return FirebaseStorage.task(Files.readAllBytes(file.toPath()), null);
        } catch (IOException e) {
            return FirebaseStorage.task(null, StorageException.unknown(e));
        }
    }

    public Task<StorageMetadata> getMetadata() {
        File file = file();
        return FirebaseStorage.task(file.isFile() ? metadata(null) : null,
                file.isFile() ? null : StorageException.notFound());
    }

    public Task<Void> delete() {
        File file = file();
        if (!file.isFile()) return FirebaseStorage.task(null, StorageException.notFound());
        return FirebaseStorage.task(null, file.delete() ? null : StorageException.unknown(null));
    }

    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        List<StorageReference> prefixes = new ArrayList<>();
        File[] children = file().listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File f : children) {
                if (f.isDirectory()) {
                    if (hasFiles(f)) prefixes.add(child(f.getName()));
                } else {
                    items.add(child(f.getName()));
                }
            }
        }
        return FirebaseStorage.task(new ListResult(items, prefixes), null);
    }

    private static boolean hasFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return false;
        for (File f : children) {
            if (f.isFile() || hasFiles(f)) return true;
        }
        return false;
    }

    private StorageMetadata metadata(String contentType) {
        File file = file();
        return new StorageMetadata(this, file.length(), file.lastModified(), contentType);
    }

    private File file() {
        return path.isEmpty() ? storage.root() : new File(storage.root(), path);
    }

    private static void write(File file, byte[] bytes) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("Could not create " + dir);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    @Override
    public int compareTo(StorageReference other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + getBucket() + "/" + path;
    }
}
