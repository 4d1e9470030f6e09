// The first commit's merged success listener that R8 placed in this package (app code): kind 2 completes a
// TaskCompletionSource when a write succeeded (app.callbacks.AdminCheckCallback's photo-URL write).
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class d_2 implements OnSuccessListener<Object> {
    public final int kind;
    public final TaskCompletionSource<Object> target;

    public d_2(int kind, TaskCompletionSource<Object> target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        target.trySetResult(null);
    }
}
