// Stand-in for Firebase Storage's StorageReference: a path of the FirebaseStorage stand-in, its bytes in a file.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    /** Without leading or trailing slash; "" is the root. */
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String p = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(p);
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    public UploadTask putBytes(byte[] bytes) {
        Exception error = null;
        try {
            Files.createDirectories(file().getParentFile().toPath());
            Files.write(file().toPath(), bytes);
        } catch (IOException e) {
            error = new StorageException(StorageException.ERROR_UNKNOWN, "An unknown error occurred: " + e);
        }
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        FirebaseStorage.complete(source, error == null ? new UploadTask.TaskSnapshot(this) : null, error);
        return new UploadTask(source.getTask());
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        return FirebaseStorage.task(file.isFile() ? Uri.fromFile(file) : null, file.isFile() ? null : notFound());
    }

    public Task<Void> delete() {
        return FirebaseStorage.task(null, file().isFile() && file().delete() ? null : notFound());
    }

    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        List<StorageReference> prefixes = new ArrayList<>();
        File[] children = file().listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File f : children) (f.isDirectory() ? prefixes : items).add(child(f.getName()));
        }
        return FirebaseStorage.task(new ListResult(items, prefixes), null);
    }

    private File file() {
        return new File(FirebaseStorage.root(), path);
    }

    private static StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.");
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
        return "gs://" + path;
    }
}
