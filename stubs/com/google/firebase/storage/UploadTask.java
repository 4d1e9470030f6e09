/*
 * Stand-in for Firebase's com.google.firebase.storage.UploadTask: the Task of a putBytes()/putFile(), whose result
 * is a TaskSnapshot.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(TaskCompletionSource<TaskSnapshot> source) {
        super(source.getTask());
    }

    public class TaskSnapshot {
        private final StorageReference storage;
        private final StorageMetadata metadata;

        TaskSnapshot(StorageReference storage, StorageMetadata metadata) {
            this.storage = storage;
            this.metadata = metadata;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }

        public long getBytesTransferred() {
            return metadata == null ? 0 : metadata.getSizeBytes();
        }

        public long getTotalByteCount() {
            return metadata == null ? -1 : metadata.getSizeBytes();
        }

        public UploadTask getTask() {
            return UploadTask.this;
        }
    }
}
