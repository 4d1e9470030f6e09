// Stand-in for play-services-auth's Identity (Google sign-in, which needs Google Play services on a device): this
// device has no Google account, so every sign-in fails with an ApiException, as the real one does then.
package com.google.android.gms.auth.api.identity;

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

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient() {
            @Override
            public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
                TaskCompletionSource<BeginSignInResult> source = new TaskCompletionSource<>();
                Runnable fail = () -> source.setException(noAccount());
                if (Looper.myLooper() == Looper.getMainLooper()) new Handler(Looper.getMainLooper()).post(fail);
                else fail.run();
                return source.getTask();
            }

            @Override
            public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
                throw noAccount();
            }
        };
    }

    private static ApiException noAccount() {
        return new ApiException(new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential."));
    }
}
