// Stand-in for play-services-auth's SignInHubActivity
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    public int E;
    public Intent F;
}
