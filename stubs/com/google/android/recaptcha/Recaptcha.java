// Stand-in for reCAPTCHA Enterprise SDK: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forException(new UnsupportedOperationException("reCAPTCHA is not available"));
    }
}
