// Stand-in for play-services-auth's SignInHubActivity: the result it finishes with
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    public int resultCode;
    public Intent resultData;
}
