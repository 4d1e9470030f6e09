/*
 * Stand-in for Firebase's com.google.firebase.storage.StorageMetadata: name, path, size and content type of a
 * stored file.
 */
package com.google.firebase.storage;

public class StorageMetadata {
    private StorageReference reference;
    private long sizeBytes;
    private long updatedTimeMillis;
    private String contentType;

    public StorageMetadata() {
    }

    StorageMetadata(StorageReference reference, long sizeBytes, long updatedTimeMillis, String contentType) {
        this.reference = reference;
        this.sizeBytes = sizeBytes;
        this.updatedTimeMillis = updatedTimeMillis;
        this.contentType = contentType;
    }

    public StorageReference getReference() {
        return reference;
    }

    public String getName() {
        return reference == null ? null : reference.getName();
    }

    public String getPath() {
        return reference == null ? "" : reference.getPath().substring(1);
    }

    public String getBucket() {
        return reference == null ? null : reference.getBucket();
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getCreationTimeMillis() {
        return updatedTimeMillis;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }

    public String getContentType() {
        return contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(null, 0, 0, contentType);
        }
    }
}
