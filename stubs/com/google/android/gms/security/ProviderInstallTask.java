// Stand-in for ProviderInstaller's install task (play-services-basement): no Google Play services here, so no install.
package com.google.android.gms.security;

import android.content.Context;

public final class ProviderInstallTask {
    public final Context context;
    public final ProviderInstallCallback listener;

    public ProviderInstallTask(Context context, ProviderInstallCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute(Void... params) {
    }
}
