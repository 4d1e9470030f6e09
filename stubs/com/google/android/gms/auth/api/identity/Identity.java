/*
 * Stand-in for play-services-auth's com.google.android.gms.auth.api.identity.Identity (Google sign-in), which only
 * works with Google Play services on a device: this device has no Google account, so every sign-in fails with an
 * ApiException, as the real one does when no account matches.
 */
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new Client();
    }

    public static SignInClient getSignInClient(Context context) {
        return new Client();
    }

    private static final class Client implements SignInClient {
        @Override
        public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
            return task(null, noAccount());
        }

        @Override
        public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
            throw noAccount();
        }

        @Override
        public Task<Void> signOut() {
            return task(null, null);
        }

        private static ApiException noAccount() {
            return new ApiException(new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential."));
        }

        private static <T> Task<T> task(final T result, final Exception error) {
            final TaskCompletionSource<T> source = new TaskCompletionSource<>();
            Runnable finish = () -> {
                if (error != null) source.setException(error);
                else source.setResult(result);
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(finish);
            } else {
                finish.run();
            }
            return source.getTask();
        }
    }
}
