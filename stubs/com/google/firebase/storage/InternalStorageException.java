// Stand-in for StorageException as Storage's list task makes it (b is fromExceptionAndHttpCode).
package com.google.firebase.storage;

public class InternalStorageException extends Exception {
    public InternalStorageException(Throwable cause) {
        super(cause);
    }

    public static InternalStorageException b(int httpCode, Throwable cause) {
        return new InternalStorageException(cause);
    }
}
