// Stand-in for StorageException under R8's name: fromExceptionAndHttpCode.
package com.google.firebase.storage;

public class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }

    public static f_2 b(int httpCode, Throwable cause) {
        return new f_2(cause);
    }
}
