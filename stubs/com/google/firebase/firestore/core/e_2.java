// The first commit's merged failure listener that R8 placed in this package (app code): kind 1 fails a
// TaskCompletionSource with the exception (PhotoUploadFragment's upload, AdminCheckCallback's photo-URL write).
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class e_2 implements OnFailureListener {
    public final int kind;
    public final TaskCompletionSource<?> target;

    public e_2(int kind, TaskCompletionSource<?> target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        target.trySetException(e);
    }
}
