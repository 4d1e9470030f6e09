// Stand-in for Firebase Storage's ExponentialBackoffSender: no network in this build, so a request fails.
package retry;

import android.content.Context;

import attestation.AttestationProvider;
import credentials.CredentialProvider;
import requests.StorageRequest;

public class RetrySender {
    public static final Object SHARED = new Object();

    public RetrySender(Context context, CredentialProvider credentials, AttestationProvider attestation, long maxRetryMillis) {
    }

    public void send(StorageRequest request) {
        request.error = new java.io.IOException("No network");
    }
}
