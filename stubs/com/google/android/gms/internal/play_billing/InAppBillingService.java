// Stand-in for Play Billing's in-app billing service interface (isBillingSupported)
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

public interface InAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws android.os.RemoteException;

    int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extras) throws android.os.RemoteException;
}
