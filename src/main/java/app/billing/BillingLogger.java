/*
 * One class fills several callback roles, each chosen by the constructor used, and all of them
 * share the same two fields: target, the delegate, and flag, a per-role boolean. Each interface
 * method casts target to the type its role expects, so a method called on an instance built for a
 * different role fails with a ClassCastException. Depending on the role, flag acts as a
 * re-entrancy guard, a first-item marker, a failure marker or a default answer.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.Observer;

import stream.ResultSink;
import stream.StreamUtils;
import stream.Resource;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.LocationClientImpl;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.google.android.gms.internal.play_billing.BillingLogEvent;
import com.google.android.gms.tasks.TaskCompletionSource;

import toolbar.MenuHost;

import tasks.CallbackHolder;
import tasks.TaskResultCallback;

import recycler.ResourceRef;
import recycler.HandlerCallback;
import events.BillingRequest;
import events.BillingMode;
import errors.ErrorHandler;
import text.KeyListener;
import transport.BillingClient;
import signin.SignInHolder;
import listeners.IndexListener;
import listeners.ResultListener;
import loader.LoggerConfig;
import menu.MenuPresenter;

import java.io.Closeable;
import java.io.Serializable;

/**
 * Multi-purpose callback holder; {@link #kind} selects the behaviour of the constructor and toString.
 */
public final class BillingLogger implements RemoteCall, ResultSink, ResultListener, MenuPresenter, Observer {
    /**
     * Constructors set 1, 3, 8 or 10 themselves, or take it from the caller; only 2 changes
     * construction and only 5 and 10 change toString.
     */
    public int kind;
    /**
     * Holds the single delegate, whose type must match the role the instance was built for.
     */
    public Object target;
         public boolean flag;
    public BillingLogger(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                // Only kind 2 builds a Handler on the main looper, so messages sent by
                // runOrPostInternal are handled on the main thread by HandlerCallback(0).
                Looper looper = Looper.getMainLooper();
                this.target = new Handler(looper, new HandlerCallback(0));
                break;
        }
    }

    public static BillingLogger wrapObject(Object obj) {
        // With flag false, close forwards each resource to the wrapped sink.
        return new BillingLogger(obj, false, 7);
    }

    public static BillingLogger wrapSerializable(Serializable obj) {
        // With flag true, close shuts Closeable resources itself and never consults the target.
        return new BillingLogger(obj, true, 7);
    }

    @Override
    public void close(Resource resource) {
        // With flag set, a resource that is not Closeable is left untouched.
        if (this.flag) {
            if (resource instanceof Closeable) {
                StreamUtils.close((Closeable) resource);
                return;
            }
        } else {
            ((ResultSink) (this.target)).close(resource);
            return;
        }

    }

    @Override
    public void accept(Object client, Object request) {
        LocationClientImpl service = (LocationClientImpl) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) request;
        // Only instances built with a ListenerHolder have flag set and act here.
        if (!this.flag) {
            return;
        }

        TaskResultCallback taskResultCallback = new TaskResultCallback(taskCompletionSource);
        try {
            ListenerKey clientConnection = ((ListenerHolder) this.target).c;
            // Without a listener key there is nothing to remove, so the method returns without
            // touching the task.
            if (clientConnection == null) {
                return;
            }
            service.removeLocationUpdates(clientConnection, taskResultCallback);
        } catch (RuntimeException runtimeException) {
            // A failure during removal is reported through the task instead of being thrown to the
            // caller.
            taskCompletionSource.trySetException(runtimeException);
        }
    }

    @Override
    public void closeMenu(MenuBuilder menu, boolean multiMode) {
        // Flag guards re-entry: a nested closeMenu made while closing returns at once, and the
        // guard is cleared afterwards.
        if (this.flag) {
            return;
        }
        this.flag = true;
        MenuHost menuHost = (MenuHost) this.target;
        ActionMenuView menuView = menuHost.toolbarWrapper.toolbar.menuView;
        if (menuView != null) {
            menuView.dismissPopupMenus();
        }
        menuHost.windowCallback.onPanelClosed(108, menu);
        this.flag =false;
    }

    @Override
    public void appendIndex(IndexListener alphabetIndexer, int indexCount) {
        // Flag starts true from the StringBuilder constructor, so only the first index is written
        // without a separator: indexes 3, 5, 9 give "3, 5, 9".
        if(this.flag)
            this.flag = false;
        else
            ((StringBuilder)this.target).append(", ");
        ((StringBuilder)this.target).append(indexCount);
    }

    @Override
    public void fail(final Throwable ex) {
        // Flag is set before forwarding, so isFlagSet reports the failure even if the delegate
        // throws.
        this.flag =true;
        ((ResultSink)  this.target).fail(ex);
    }
    @Override
    public void notifyInt(final int status){
        ((ResultSink)  this.target).notifyInt(status);
    }

    public void logBillingEvent(final BillingLogEvent event)
    {
        // Flag here marks a failed initialization; send errors are logged and swallowed rather
        // than thrown.
        if (this.flag) {
            BillingHelper.logWarn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((BillingClient) this.target).send(new BillingRequest(event, BillingMode.DEFAULT, null), new ErrorHandler(6));
        } catch (Throwable ex) {
            BillingHelper.logWarn("BillingLogger", "logging failed.");
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5: {
                String serverTemplate = (String) this.target;
                // The seven extra characters cover the two braces and up to five for "false";
                // target "abc" with flag true gives "{abc}true".
                StringBuilder sb = new StringBuilder(String.valueOf(serverTemplate).length() + 7);
                sb.append("{");
                sb.append(serverTemplate);
                sb.append("}");
                sb.append(this.flag);
                String strResult = sb.toString();
                return strResult;
            }
            case 10:
                return ((SignInHolder) this.target).toString();
            default:
                return super.toString();
        }
    }

    public boolean isFlagSet() {
        return this.flag;
    }

    @Override
    public void setFlagAndNotify(boolean result) {
        this.flag = true;
        ((ResultSink) this.target).setFlagAndNotify(result);
    }

    public boolean handleKeyEvent(CharSequence text, int keyCode) {
        // KeyCode must lie in 0..length: for text of length 4, keyCode 4 is accepted and 5 throws.
        if(text == null || keyCode < 0 || text.length() - keyCode < 0)
            throw new IllegalArgumentException();
        else {
            if (this.target == null)
                return this.isFlagSet();
            int status = ((KeyListener) this.target).check(text, keyCode);
            // Status 0 means true and 1 means false; any other status falls back to the default.
            switch (status) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return this.isFlagSet();
            }
        }
    }

    @Override
    public void onChanged(Object nothing) {
        // The observed value is ignored; the activity's stored result code and data are set as its
        // result before it finishes.
        SignInHolder signInHost = (SignInHolder) this.target;
        ((SignInHubActivity) signInHost.activity).setResult(((SignInHubActivity) signInHost.activity).resultCode, ((SignInHubActivity) signInHost.activity).resultData);
        ((SignInHubActivity) signInHost.activity).finish();
        this.flag = true;
    }

    @Override
    public boolean openMenuR(MenuBuilder menu) {
        ((MenuHost) this.target).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    public synchronized void runOrPostInternal(ResourceRef recycledResource, boolean forceNextFrame) {
        // When a release is already running or the caller forces it, the resource is posted as
        // message 1 to the handler; otherwise it is released inline with flag set, so a nested
        // call made during release is posted instead.
        if(this.flag || forceNextFrame)
            ((Handler)(this.target)).obtainMessage(1, recycledResource).sendToTarget();
        else {
            this.flag = true;
            recycledResource.release();
            this.flag = false;
        }
    }

    public BillingLogger(StringBuilder unused) {
        this(8);
        // The delegated constructor leaves target null, so the builder is assigned afterwards.
        this.target = unused;
        this.flag=true;
    }

    public BillingLogger(final CallbackHolder unused ,ListenerHolder connectionSyncResultWrapper) {
        this(1);
        this.target = connectionSyncResultWrapper;
        // Setting flag enables accept; without it accept does nothing.
        this.flag=true;
    }

    public BillingLogger(Object unused, int ordinal) {
        this.kind = ordinal;
        this.target = unused;
    }

    public BillingLogger(Object unused, boolean printStackTrace, int ordinal) {
        this.kind = ordinal;
        this.target = unused;
        this.flag = printStackTrace;
    }

    public BillingLogger(final KeyListener unused, boolean state) {
        this(3);
        this.target = unused;
        // State is the default answer of handleKeyEvent.
        this.flag=state;
    }

    public BillingLogger(LoggerConfig unused, SignInHolder option) {
        this(10);
        // The config argument is ignored; kind 10 makes toString defer to the holder.
        this.flag=false;
        this.target = option;
    }

}
