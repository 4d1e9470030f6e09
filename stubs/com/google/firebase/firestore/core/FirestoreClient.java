/*
 * Stand-in for Firestore's internal com.google.firebase.firestore.core.FirestoreClient, which library-internal
 * first-commit files (app.listeners.BackgroundTask kind 3, MultiTaskRunnable kind 2) refer to. The in-memory
 * FirebaseFirestore stand-in needs no client: initializing one completes at once, enabling the network does
 * nothing. No job runs through it.
 */
package com.google.firebase.firestore.core;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;

public final class FirestoreClient {
    private FirestoreClient() {
    }

    /** Initializes the client on its worker; the stand-in has nothing to set up. */
    public static void t(FirestoreClient client, TaskCompletionSource<?> initialized, Context context,
                         ComponentProvider provider, GrpcMetadataProvider metadataProvider) {
        if (initialized != null) initialized.trySetResult(null);
    }

    /** Enables or disables the network; the stand-in has none. */
    public static void l(FirestoreClient client, boolean enabled) {
    }
}
