// Stand-in for Play Billing's internal purchases-updated BroadcastReceiver
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResultSuccessListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
