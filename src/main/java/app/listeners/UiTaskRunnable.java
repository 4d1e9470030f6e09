package app.listeners;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.profileinstaller.DeviceProfileWriter;

import com.android.billingclient.api.Purchase;
import com.chat.thaidating.Extend.SubscriptionActivity;
import com.chat.thaidating.Profile.ProfileEditActivity;
import com.chat.thaidating.Settings.AccountSettings;
import com.chat.thaidating.Settings.NotificationActivity;
import com.chat.thaidating.Settings.SettingsActivity;

import java.io.Serializable;

public final class UiTaskRunnable implements Runnable {
    public final int kind;

    public final Object payload;

    public final int value;

    public final Object target;

    public UiTaskRunnable(Object target, int value, int kind, Object payload) {
        this.kind = kind;
        this.target = target;

        this.value = value;
        this.payload = payload;
    }

    public UiTaskRunnable(androidx.appcompat.app.AppCompatActivity target, Object payload, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AccountSettings accountSettings = (AccountSettings) this.target;
                Context ctx = (Context) this.payload;
                int msg = this.value;
                if (accountSettings.toast == null) {
                    accountSettings.toast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    accountSettings.toast.setText(msg);
                }
                accountSettings.toast.show();
                break;
            case 1:
                NotificationActivity notificationActivity = (NotificationActivity) this.target;
                Context ctx2 = (Context) this.payload;
                int msg2 = this.value;
                if (notificationActivity.toast == null) {
                    notificationActivity.toast = Toast.makeText(ctx2.getApplicationContext(), msg2, Toast.LENGTH_SHORT);
                } else {
                    notificationActivity.toast.setText(msg2);
                }
                notificationActivity.toast.show();
                break;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                Context ctx3 = (Context) this.payload;
                int msg3 = this.value;
                try {
                    if (settingsActivity.toast == null) {
                        settingsActivity.toast = Toast.makeText(ctx3, msg3, Toast.LENGTH_SHORT);
                    } else {
                        settingsActivity.toast.setText(msg3);
                    }
                    settingsActivity.toast.show();
                } catch (Exception e) {
                }
                break;
            case 3:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                if (subscriptionActivity.running.get()) {
                    int nextIn = this.value;
                    subscriptionActivity.handlePurchase((Purchase) this.payload, nextIn + 1);
                }
                break;
            case 4:
                ((DeviceProfileWriter) this.target).diagnostics.onResultReceived(this.value, (Serializable) this.payload);
                break;
            case 5:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.target;
                Context ctx5 = (Context) this.payload;
                int msg5 = this.value;
                if (profileEditActivity.toast == null) {
                    profileEditActivity.toast = Toast.makeText(ctx5.getApplicationContext(), msg5, Toast.LENGTH_SHORT);
                } else {
                    profileEditActivity.toast.setText(msg5);
                }
                profileEditActivity.toast.show();
                break;
            case 6:
                ProfileEditActivity profileEditActivity2 = (ProfileEditActivity) this.target;
                if ((!profileEditActivity2.isFinishing()) && (!profileEditActivity2.isDestroyed())) {
                    profileEditActivity2.setPhoto(this.value, (String) this.payload);
                }
                break;
            default:
                ProfileEditActivity profileEditActivity3 = (ProfileEditActivity) this.target;
                if ((!profileEditActivity3.isFinishing()) && (!profileEditActivity3.isDestroyed())) {
                    String path = ((Uri) this.payload).toString();
                    profileEditActivity3.setPhoto(this.value, path);
                }
                break;
        }
    }
}
