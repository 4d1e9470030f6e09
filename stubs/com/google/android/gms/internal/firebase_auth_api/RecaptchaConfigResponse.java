// Stand-in for Firebase Auth's reCAPTCHA config response: its key path.
package com.google.android.gms.internal.firebase_auth_api;

public final class RecaptchaConfigResponse {
    public String keyPath;

    public String getRecaptchaKey() {
        return keyPath;
    }
}
