/*
 * Thin static wrappers, each making one platform call: building WindowInsets and setting each
 * inset category on a builder, saving styleable attribute data for a CoordinatorLayout, setting or
 * clearing a NotificationManager's notification delegate, and binding a service with callbacks on
 * an executor. Each method passes its arguments through unchanged and adds no checks. Any
 * exception or return value from the platform call reaches the caller as it is.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.ExecutorService;

public abstract class PlatformCompat {

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from a copy of every inset in windowInsets, so only the categories set afterwards
     * differ from the source.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * Passes the fixed style attribute constant and a zero default style resource along with the
     * caller's arrays.
     */
    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] styleableAttrs, AttributeSet attributeSet, TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleableAttrs, attributeSet, typedArray, 2130968927, 0);
    }

    /**
     * Names the Google Play services package as the delegate that may post notifications for this
     * app; clearNotificationDelegate undoes this by passing null.
     */
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running, and connection callbacks are
     * delivered on executorService. The platform's result is returned as is, false when the
     * binding could not be made.
     */
    public static boolean bindServiceOnExecutor(Context context, Intent intent, ExecutorService executorService, ServiceConnection serviceConnection) {
        return context.bindService(intent, Context.BIND_AUTO_CREATE, executorService, serviceConnection);
    }
}
