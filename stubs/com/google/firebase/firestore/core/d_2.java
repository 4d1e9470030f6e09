/*
 * The first commit's merged success listener that R8 placed in com.google.firebase.firestore.core (app code, not
 * Firestore's): kind 2 completes a TaskCompletionSource when a write succeeded (the photo-URL write of
 * app.callbacks.AdminCheckCallback). Kept under the name its callers use.
 */
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class d_2 implements OnSuccessListener<Object> {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2:
            default:
                ((TaskCompletionSource<Object>) target).trySetResult(null);
        }
    }
}
