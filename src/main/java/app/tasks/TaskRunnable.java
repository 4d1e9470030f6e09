/*
 * Runs one of ten unrelated jobs chosen by `kind`, reading four untyped slots (`target`,
 * `payload`, `label`, `result`) whose types differ per kind. Kinds 0, 1 and 3 work through the
 * measurement batcher. Kind 1 either answers a bundle request at once or posts a kind-2 runnable
 * that asks the remote bundler for bytes. Kinds 4 to 7 hand sync results or a pool callback on.
 * Kind 8 lists a storage reference through the sender its constructor builds, and the default
 * closes a popup and performs a menu action.
 */
package app.tasks;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;

import attestation.AttestationProvider;
import credentials.CredentialProvider;
import platform.AppInstance;
import requests.ListRequest;
import requests.StorageRequest;
import retry.RetrySender;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * The four slots are only meaningful together with `kind`; each case casts them to the types
     * it expects, so a mismatched construction fails with a `ClassCastException` in `run()`.
     */
    public final Object target;
    public final Object payload;
    public final Object result;
    public final Object label;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The thread check and initialisation run on the caller before the request is
                // built and posted to the batcher.
                EventBatcher batcher = ((AppRuntime) ((ServiceHolder) this.target).runtime).getBatcher();
                batcher.checkThread();
                batcher.ensureInitialized();
                batcher.post(new UserProfileHolder(
                        batcher,
                        (AtomicReference) this.payload,
                        (String) this.label,
                        (String) this.result,
                        batcher.buildRequest(false),
                        0
                ));
                return;
            }
            case 1: {
                EventBatcher batcher = ((AppMeasurementDynamiteService) this.target).a.getBatcher();
                batcher.checkThread();
                batcher.ensureInitialized();
                AppRuntime appRuntime = (AppRuntime) batcher.runtime;
                base.BaseTask baseTask = appRuntime.sender;
                AppRuntime.requireComponent(baseTask);
                // Any status other than 0 is treated as the service being unusable for bundling.
                int availabilityStatus = playservices.AvailabilityChecker.INSTANCE.getStatus(((AppRuntime) baseTask.runtime).context, 12451000);
                BundleReceiver bundleResponse = (BundleReceiver) this.payload;
                if (availabilityStatus != 0) {
                    AppLogger logger = appRuntime.logger;
                    AppRuntime.requireStarted(logger);
                    logger.warnLog.log("Not bundling data. Service unavailable or out of date");
                    BundleSender sender = appRuntime.sender;
                    AppRuntime.requireComponent(sender);
                    // The receiver is still answered, with an empty byte array rather than null,
                    // when the service is unavailable.
                    sender.sendBundle(bundleResponse, new byte[0]);
                } else {
                    EventBundle eventBundle = (EventBundle) this.result;
                    String packageName = (String) this.label;
                    // Constructor order is (target, payload, label, result), so kind 2 finds the
                    // batcher in `target`, the event in `payload`, the package name in `label` and
                    // the receiver in `result`.
                    batcher.post(new TaskRunnable(batcher, eventBundle, packageName, bundleResponse, 2));
                }
                return;
            }
            case 2: {
                BundleReceiver bundleResponse = (BundleReceiver) this.result;
                EventBatcher batcher = (EventBatcher) this.target;
                // Stays null when there is no service or the remote call throws, and that null is
                // what the finally block sends.
                byte[] bundle = null;
                try {
                    RemoteBundler remoteBundler = batcher.service;
                    if (remoteBundler != null) {
                        bundle = remoteBundler.bundleEvent((EventBundle) this.payload, (String) this.label);
                        // Marked only after `bundleEvent` returns without throwing.
                        batcher.markServiceUsed();
                    } else {
                        AppLogger logger = ((AppRuntime) batcher.runtime).logger;
                        AppRuntime.requireStarted(logger);
                        logger.errorLog.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e) {
                    AppLogger logger = ((AppRuntime) batcher.runtime).logger;
                    AppRuntime.requireStarted(logger);
                    logger.errorLog.logWithArg(e, "Failed to send event to the service to bundle");
                } finally {
                    // the response is always answered, with no data when bundling failed
                    BundleSender bundleSender = ((AppRuntime) batcher.runtime).sender;
                    AppRuntime.requireComponent(bundleSender);
                    bundleSender.sendBundle(bundleResponse, bundle);
                }
                return;
            }
            case 3: {
                EventBatcher batcher = ((AppMeasurementDynamiteService) this.target).a.getBatcher();
                batcher.checkThread();
                batcher.ensureInitialized();
                // Unlike kind 0, this holder gets a `BundleReceiver` as its last argument instead
                // of an `AtomicReference` first.
                batcher.post(new UserProfileHolder(
                        batcher,
                        (String) this.label,
                        (String) this.result,
                        batcher.buildRequest(false),
                        (BundleReceiver) this.payload
                ));
                return;
            }
            case 4:
                ((sync.SyncHandler) this.target).dispatch((syncmodel.SyncData) this.payload, (sync.SyncRequest) this.label, (syncmodel.SyncResult) this.result);
                return;
            case 5:
                ((sync.SyncEngine) this.target).listener.onComplete((syncmodel.SyncData) this.payload, (sync.SyncRequest) this.label, (syncmodel.SyncResult) this.result);
                return;
            case 6: {
                sync.SyncSession syncSession = (sync.SyncSession) this.target;
                // The flag is set before the listener runs, so the listener already sees the
                // session as finished.
                syncSession.finished = true;
                syncSession.listener.onComplete((syncmodel.SyncData) this.payload, (sync.SyncRequest) this.label, (syncmodel.SyncResult) this.result);
                return;
            }
            case 7: {
                sync.TaskPool taskPool = (sync.TaskPool) this.target;
                // The pool's monitor is held for the whole step, so the status check, the callback
                // and the removal happen as one unit.
                synchronized (taskPool) {
                    // The callback runs only while the task state's status is 0; otherwise nothing
                    // is invoked or removed.
                    if (((sync.TaskState) this.payload).status == 0) {
                        try {
                            ((sync.TaskCallback) this.label).invoke(this.result);
                        } finally {
                            ((sync.TaskPool) this.target).callbacks.remove((sync.TaskCallback) this.label);
                            // Once the last callback is removed, the executor is shut down and
                            // cleared.
                            if (((sync.TaskPool) this.target).callbacks.isEmpty()) {
                                ((sync.TaskPool) this.target).executor.shutdown();
                                ((sync.TaskPool) this.target).executor = null;
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                com.google.firebase.storage.InternalReference reference = (com.google.firebase.storage.InternalReference) this.payload;
                // Built from the reference, its storage's `a` field and the string given to the
                // kind-8 constructor.
                StorageRequest request = new ListRequest(reference.d(), reference.b.a, (String) this.label);
                ((RetrySender) this.target).send(request);
                boolean successful = request.isSuccessful();
                TaskCompletionSource completion = (TaskCompletionSource) this.result;
                com.google.firebase.storage.InternalListResult listResult;
                if (successful) {
                    try {
                        listResult = com.google.firebase.storage.InternalListResult.a(reference.b, request.getResponseBody());
                    } catch (JSONException e) {
                        Log.e("ListTask", "Unable to parse response body. " + request.rawResponse, e);
                        // A parse failure completes the task exceptionally with code 0 and returns
                        // early, so `complete` is never reached.
                        completion.setException(com.google.firebase.storage.InternalStorageException.b(0, e));
                        return;
                    }
                } else {
                    // An unsuccessful request passes a null result to `complete`.
                    listResult = null;
                }
                // The completion source may be null, in which case the request result is
                // discarded.
                if (completion != null) {
                    request.complete(completion, listResult);
                }
                return;
            }
            default: {
                menu.PopupMenuItem popupMenuItem = (menu.PopupMenuItem) this.payload;
                if (popupMenuItem != null) {
                    menu.PopupHost host = (menu.PopupHost) this.target;
                    // The flag is raised only while the parent menu closes and is cleared right
                    // after.
                    host.ignoreDismiss = true;
                    popupMenuItem.parentMenu.close(false);
                    host.ignoreDismiss = false;
                }
                MenuItem menuItem = (MenuItem) this.label;
                // The action runs only for an enabled item that has a submenu, and is passed flag
                // 4.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((menu.ActionMenu) this.result).performAction(menuItem, null, 4);
                }
                return;
            }
        }
    }

    /**
     * Kind-8 constructor: it rejects a null reference before touching any state, then builds its
     * own `RetrySender`.
     */
    public TaskRunnable(com.google.firebase.storage.InternalReference reference, String str, TaskCompletionSource taskCompletionSource) {
        this.kind = 8;
        Preconditions.checkNotNull(reference);
        this.payload = reference;
        this.label = str;
        this.result = taskCompletionSource;
        // RetrySender's shared state is read before the sender is built
        Object sharedState = RetrySender.SHARED;
        com.google.firebase.storage.InternalStorage storage = reference.b;
        AppInstance app = storage.a;
        // Checked before the credential and attestation providers are fetched from the storage.
        app.ensureAlive();
        CredentialProvider credentials = storage.b();
        AttestationProvider attestation = storage.a();
        Context context = app.context;
        this.target = new RetrySender(context, credentials, attestation, 600000L);
    }

    /**
     * Generic constructor; the caller must choose slot contents that match what `run()` casts for
     * that kind.
     */
    public TaskRunnable(Object target, Object payload, Object label, Object result, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.label = label;
        this.result = result;
    }

    /**
     * Kind-1 constructor: the receiver goes in `payload` and the event bundle in `result`, which
     * is where case 1 reads them.
     */
    public TaskRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleReceiver zzcfVar, EventBundle eventBundle, String str) {
        this.kind = 1;
        this.target = appMeasurementDynamiteService;
        this.payload = zzcfVar;
        this.result = eventBundle;
        this.label = str;
    }
}
