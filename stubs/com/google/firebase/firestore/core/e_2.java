/*
 * The first commit's merged failure listener that R8 placed in com.google.firebase.firestore.core (app code, not
 * Firestore's): kind 1 fails a TaskCompletionSource with the exception (the photo upload and photo-URL write of
 * app.onboarding.PhotoUploadFragment and app.callbacks.AdminCheckCallback). Kept under the name its callers use.
 */
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class e_2 implements OnFailureListener {
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 1:
            default:
                ((TaskCompletionSource<?>) target).trySetException(e);
        }
    }
}
