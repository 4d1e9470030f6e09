// Stand-in for reCAPTCHA Enterprise tasks client: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.recaptcha;

public interface RecaptchaTasksClient {
}
