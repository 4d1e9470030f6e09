/*
 * Static pass-through helpers that call Android platform APIs for their callers: they set or clear
 * fields of BitmapFactory.Options, build or look up the notification channels
 * "fcm_default_channel" and "fcm_fallback_notification_channel", register broadcast receivers with
 * explicit flags, clip a canvas and set a picker focusable. None of the methods keep state, so
 * they can be called in any order.
 */
package app.billing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Path;

import com.chat.thaidating.java.NumberPicker;

public abstract class AndroidCompatUtils {

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel createDefaultChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; the fallback channel below uses 3,
        // IMPORTANCE_DEFAULT.
        return new NotificationChannel("fcm_default_channel", "Default Channel", 4);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Returns null if no channel with this id has been created.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String channelName) {
        return new NotificationChannel(
                "fcm_fallback_notification_channel", channelName, 3);
    }

    public static void setShowBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void registerReceiver(Context context, ResultSuccessListener receiver,
            IntentFilter filter, int exported) {
        // The int goes to the receiver-flags argument of Context.registerReceiver.
        context.registerReceiver(receiver, filter, exported);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver listener,
            IntentFilter filter, int permission) {
        // Only senders holding the Play billing broadcast permission can reach this receiver, and
        // the null scheduler makes onReceive run on the main thread.
        context.registerReceiver(listener,
                filter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                null,
                permission);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutPath(Canvas canvas, Path clipPath) {
        canvas.clipOutPath(clipPath);
    }

    public static void setPickerFocusable(NumberPicker picker) {
        picker.setFocusable(1);
    }
}
