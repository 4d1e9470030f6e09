// Stand-in for Firestore's internal FirestoreClient (library-internal callers only): the in-memory stand-in needs no
// client, so initializing completes at once and the network switch does nothing.
package com.google.firebase.firestore.core;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;

public final class FirestoreClient {
    public static void initialize(FirestoreClient client, TaskCompletionSource<?> initialized, Context context,
                         ComponentProvider provider, GrpcMetadataProvider metadataProvider) {
        initialized.trySetResult(null);
    }

    public static void setNetworkEnabled(FirestoreClient client, boolean enabled) {
    }
}
