/*
 * Runnable that does one of several unrelated small jobs chosen by kind, on a target cast to the
 * type that kind needs, with a boolean flag that the two-argument constructor sets to false. It
 * reports a cache-purge result on the metrics screen, registers or refreshes a Firebase
 * Installations entry, or switches a FirestoreClient's network. It can also show the soft keyboard
 * for a view, retitle a MessageActivity's badge menu item, or pass the flag to a FlagSetter. A
 * target of the wrong type for its kind fails with ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SystemMetricsActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.installations.CrossProcessLock;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import flags.FlagSetter;

import java.io.IOException;

public final class MultiTaskRunnable implements Runnable{
    public final int kind;
    public final Object target;
    public final boolean flag;
    public MultiTaskRunnable(final Object target, final int kind)
    {
        this.kind=kind;
        this.target=target;
        this.flag=false;
    }
    public MultiTaskRunnable(final Object target, final boolean flag,final int kind)
    {
        this.kind=kind;
        this.target=target;
        this.flag=flag;
    }
    @Override
    public void run() {
        switch (kind)
        {
            case 0:
            {
                final SystemMetricsActivity activity=(SystemMetricsActivity)target;
                // Skipped silently when the screen is closing, has no binding or has not yet been
                // marked ready by MetricsUpdateTask kind 1.
                if(activity.isFinishing() || activity.binding==null || !activity.uiReady.get()){return;}
                View mainView;
                try{
                    mainView = (CoordinatorLayout)activity.binding.rootLayout;
                } catch (final Exception ex){
                    break;
                }
                // flag carries the boolean returned by purgeCache in MetricsUpdateTask kind 2.
                int msgResId=this.flag ? R.string.metrics_purge_cache_success : R.string.metrics_purge_cache_failed;
                try{
                    com.google.android.material.snackbar.Snackbar snack=com.google.android.material.snackbar.Snackbar.make(mainView,mainView.getResources().getText(msgResId), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
                    snack.setAction(android.R.string.ok, new ViewClickListener(0));
                    snack.show();
                    // The last reading and its time are reset to 0 before refreshRunnable is
                    // posted. These steps sit inside the try, so a failure while showing the
                    // snackbar skips them too.
                    activity.lastReading.set(0L);
                    activity.lastReadingTime.set(0L);
                    activity.handler.post(activity.refreshRunnable);
                } catch (final Exception ex){
                }
                break;
            }
            case 1:
            {
                // Registers or refreshes the stored installation entry and reports the outcome.
                final FirebaseInstallations registrar=(FirebaseInstallations)target;
                final boolean forceRefresh=this.flag;
                PersistedInstallationEntry entry;
                // checkNotDeleted throws if the FirebaseApp was deleted, before any cross-process
                // lock is taken. The static lockGenerateFid serialises this within the process and
                // CrossProcessLock across processes; both are held only while the entry is read.
                // The finally releases the cross-process lock even if reading throws, and a null
                // from acquire leaves nothing to release.
                synchronized (FirebaseInstallations.lockGenerateFid) {
                    final FirebaseApp firebaseApp = registrar.firebaseApp;
                    firebaseApp.checkNotDeleted();
                    final CrossProcessLock lock = CrossProcessLock.acquire(firebaseApp.getApplicationContext());
                    try {
                        entry = registrar.c.t();
                    } finally {
                        if (lock != null) {
                            lock.releaseAndClose();
                        }
                    }
                }
                PersistedInstallationEntry updated;
                try {
                    final int status = entry.b;
                    // Entries with status 5 or 3 always go through registrar.i. Any other status
                    // goes through registrar.c only when forceRefresh is set or
                    // registrar.d.a(entry) returns true; otherwise the task ends here.
                    if (status != 5 && status != 3) {
                        if (!forceRefresh && !registrar.d.a(entry)) {
                            return;
                        }
                        updated = registrar.c(entry);
                    } else {
                        updated = registrar.i(entry);
                    }
                } catch (final FirebaseInstallationsException ex2) {
                    // A FirebaseInstallationsException from either call goes to registrar.j and
                    // ends the task before f and m run.
                    registrar.j(ex2);
                    return;
                }
                registrar.f(updated);
                registrar.m(entry, updated);
                // Status 4 also passes updated.a to registrar.l.
                if (updated.b == 4) {
                    registrar.l(updated.a);
                }
                final int newStatus = updated.b;
                Exception failure;
                // Outcome by new status: 5 reports a FirebaseInstallationsException and 2 or 1
                // report an IOException, both through registrar.j; any other status goes to
                // registrar.k instead.
                if (newStatus == 5) {
                    failure = new FirebaseInstallationsException();
                } else {
                    if (newStatus != 2 && newStatus != 1) {
                        registrar.k(updated);
                        return;
                    }
                    failure = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                }
                registrar.j(failure);
                break;
            }
            case 2:
            {
                final FirestoreClient c = (FirestoreClient)target;
                // The flag is passed straight to the static setter, so true and false both take
                // this one path.
                FirestoreClient.setNetworkEnabled(c, this.flag);
                break;
            }
            case 3:
            {
                final boolean flag = this.flag;
                final View view = (View)target;
                // With flag set, the insets-controller route is tried first; flag false goes
                // straight to InputMethodManager.
                if (flag) {
                    androidx.core.view.WindowInsetsControllerCompat controller;
                    // On API 30 (R) and up the controller comes from ViewCompat. Below that it is
                    // built from the window of the first Activity found by unwrapping the view's
                    // ContextWrapper chain, and it stays null when no Activity or window is found.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        controller = androidx.core.view.ViewCompat.getWindowInsetsController(view);
                    }
                    else {
                        controller = null;
                        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper)context).getBaseContext()) {
                            if (context instanceof Activity) {
                                final Window window = ((Activity)context).getWindow();
                                if (window != null) {
                                    controller = new androidx.core.view.WindowInsetsControllerCompat(window, view);
                                }
                                break;
                            }
                        }
                    }
                    // Only a non-null controller returns early. Whenever it is null, execution
                    // falls through to showSoftInput with SHOW_IMPLICIT.
                    if (controller != null) {
                        controller.show(androidx.core.view.WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                final Context viewContext = view.getContext();
                final InputMethodManager inputMethodManager = androidx.core.content.ContextCompat.getSystemService(viewContext, InputMethodManager.class);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            case 4:
            {
                final MessageActivity messageActivity=(MessageActivity)target;
                try{
                    // An inactive activity, a missing menu and a missing badge item all end
                    // quietly, and any exception while retitling is swallowed.
                    if (messageActivity.isInactive()) {
                        break;
                    }
                    final Menu menu = messageActivity.optionsMenu;
                    if (menu == null) {
                        return;
                    }
                    final MenuItem item = menu.findItem(R.id.badge);
                    if (item == null) {
                        return;
                    }
                    int newTitleRes;
                    // flag true shows the unlimited title, false the limited one.
                    if (this.flag) {
                        newTitleRes = R.string.menu_viewing_unlimited;
                    }
                    else {
                        newTitleRes = R.string.menu_viewing_limited;
                    }
                    item.setTitle(newTitleRes);
                } catch (final Exception ex3){
                    break;
                }
                break;
            }
            default:
            {
                ((FlagSetter)target).setFlag(this.flag);
                break;
            }
        }
    }
}
