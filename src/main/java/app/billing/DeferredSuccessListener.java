/*
 * Runs one of several deferred jobs chosen by taskType, with target holding the object that job
 * works on; the same instance also serves as a ValueFunction and ValueProvider that hand back
 * target unchanged. Job 0 probes a billing service for the highest subscription and in-app API
 * levels it supports, stores the results on the shared client, logs the setup outcome and reports
 * one result to the connection. Job 1 trims a disk cache and rebuilds its journal, job 2 wraps a
 * record's data, job 3 checks a client task's host and then throws, and any other type returns
 * target.
 */
package app.billing;

import app.cache.DiskCache;
import app.functional.ValueFunction;
import app.functional.ValueProvider;
import app.shared.GenericAdapter;
import app.tasks.ChatRepository;
import app.tasks.ClientTask;
import app.tasks.ComponentChecks;
import app.tasks.TaskContext;
import app.tasks.TaskRecord;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.MeasurementData;
import com.google.android.gms.internal.play_billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.google.android.gms.internal.play_billing.ApiResultEventBuilder;
import com.google.android.gms.internal.play_billing.ApiResultEvent;
import com.google.android.gms.internal.play_billing.SetupDetailsBuilder;
import com.google.android.gms.internal.play_billing.SetupFailureReason;
import com.google.android.gms.internal.play_billing.SetupDetails;
import com.google.android.gms.internal.play_billing.SetupEventBuilder;
import com.google.android.gms.internal.play_billing.SetupEvent;
import com.google.android.gms.internal.play_billing.ReconnectionDetailsBuilder;
import com.google.android.gms.internal.play_billing.ReconnectionDetails;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeferredSuccessListener implements Callable, ValueFunction, ValueProvider {
    /**
     * Its runtime type must match taskType: BillingConnection for 0, DiskCache for 1, TaskRecord
     * for 2, ClientTask for 3; call() casts it without checking, so a mismatch ends in
     * ClassCastException.
     */
    public final Object target;
    public final int taskType;

    /**
     * Always selects job 3, and only clientTask is stored.
     */
    public DeferredSuccessListener(ClientTask clientTask, TaskContext taskContext, String str) {
        this.taskType = 3;
        this.target = clientTask;
    }

    public DeferredSuccessListener(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    // Trims the cache and rebuilds its journal once that is required.
    private final Object resetConnection() throws IOException {
        // Locks the cache object itself, so the trim and the rebuild run as one step against any
        // other code that synchronizes on the same cache.
        synchronized ((DiskCache) this.target) {
            DiskCache cache = (DiskCache) this.target;
            // A null journal writer skips all work, and null is still returned.
            if (cache.journalWriter != null) {
                cache.trimToSize();
                // The redundant operation count is zeroed only after rebuildJournal returns; if it
                // throws, the IOException leaves through call() with the count unchanged.
                if (((DiskCache) this.target).journalRebuildRequired()) {
                    ((DiskCache) this.target).rebuildJournal();
                    ((DiskCache) this.target).redundantOpCount = 0;
                }
            }
        }
        return null;
    }

    /**
     * Ignores its argument and taskType; apply and get both return target.
     */
    @Override
    public Object apply(Object obj) {
        return this.target;
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.taskType) {
            case 0: {
                // Probes the highest supported billing API levels and reports the setup result.
                BillingConnection connection = (BillingConnection) this.target;
                ConstraintHelperBase constraintHelperBase = connection.client;
                Object lock = constraintHelperBase.lock;
                boolean z2;
                synchronized (lock) {
                    // Reads connectionState under the client's lock: state 3 ends the job at once
                    // with no result reported, and z2 records whether the state was 1, which later
                    // chooses reconnection logging over first-setup logging and is passed along
                    // with any failure.
                    if (constraintHelperBase.connectionState == 3) {
                        return null;
                    }
                    if (constraintHelperBase.connectionState == 1) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                }
                Bundle bundle = null;
                if (!TextUtils.isEmpty(null)) {
                    bundle = new Bundle();
                    bundle.putString("accountName", null);
                    BillingHelper.putLibraryInfo(bundle, constraintHelperBase.clientVersion, constraintHelperBase.clientSessionId, constraintHelperBase.clientStartTime);
                }
                // Stays REASON_UNSPECIFIED unless a probe below finds no supported level, and it
                // is reported only when the final in-app response code is nonzero.
                SetupFailureReason setupFailureReason = SetupFailureReason.REASON_UNSPECIFIED;
                InAppBillingService service;
                // The service is copied out under the lock so the checks below use one reference
                // even if another thread replaces it.
                synchronized (constraintHelperBase.lock) {
                    service = constraintHelperBase.service;
                }
                // Without a service the state goes back to 0, the failure is recorded with the
                // current retry count, and setup finishes as SERVICE_DISCONNECTED.
                if (service == null) {
                    constraintHelperBase.setState(0);
                    constraintHelperBase.recordSetupFailure(connection.retryCount, ConfigKeys.SERVICE_DISCONNECTED, SetupFailureReason.SERVICE_RESET_TO_NULL);
                    connection.notifySetupFinished(ConfigKeys.SERVICE_DISCONNECTED);
                } else {
                    String packageName = constraintHelperBase.context.getPackageName();
                    int subsLevel = 25;
                    int responseCode = 3;
                    DeferredCallback result;
                    try {
                        // Counts down from 25 until a level answers 0; if none of 25 down to 3
                        // does, subsLevel becomes 0. For example, if the first 0 comes at level
                        // 17, subsLevel is 17 and subscriptions count as supported.
                        while (true) {
                            if (subsLevel < 3) {
                                subsLevel = 0;
                                break;
                            }
                            if (bundle == null) {
                                responseCode = service.isBillingSupported(subsLevel, packageName, "subs");
                            } else {
                                responseCode = service.isBillingSupportedExtraParams(subsLevel, packageName, "subs", bundle);
                            }
                            if (responseCode == 0) {
                                BillingHelper.logDebug("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                                break;
                            }
                            subsLevel--;
                        }
                        constraintHelperBase.subscriptionsSupported = subsLevel >= 3;
                        if (subsLevel < 3) {
                            setupFailureReason = SetupFailureReason.SUBSCRIPTIONS_NOT_SUPPORTED;
                            BillingHelper.logDebug("BillingClient", "In-app billing API does not support subscription on this device.");
                        }
                        // Same descending probe for in-app products; when no level answers 0,
                        // inAppApiLevel keeps whatever value it already had, and responseCode
                        // holds the answer for level 3.
                        for (int inAppLevel = 25; inAppLevel >= 3; inAppLevel--) {
                            responseCode = bundle == null ? service.isBillingSupported(inAppLevel, packageName, "inapp")
                                    : service.isBillingSupportedExtraParams(inAppLevel, packageName, "inapp", bundle);
                            if (responseCode == 0) {
                                constraintHelperBase.inAppApiLevel = inAppLevel;
                                BillingHelper.logDebug("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                                break;
                            }
                        }
                        int highestInAppLevel = constraintHelperBase.inAppApiLevel;
                        constraintHelperBase.inAppApiLevel = highestInAppLevel;
                        // Each flag is true when the in-app level is at least its number; a level
                        // of 17, for instance, sets the flags for 17 and below and clears those
                        // for 19 and above.
                        constraintHelperBase.supportsApiLevel26 = highestInAppLevel >= 26;
                        constraintHelperBase.supportsApiLevel24 = highestInAppLevel >= 24;
                        constraintHelperBase.supportsApiLevel21 = highestInAppLevel >= 21;
                        constraintHelperBase.supportsApiLevel20 = highestInAppLevel >= 20;
                        constraintHelperBase.supportsApiLevel19 = highestInAppLevel >= 19;
                        constraintHelperBase.supportsApiLevel17 = highestInAppLevel >= 17;
                        constraintHelperBase.supportsApiLevel16 = highestInAppLevel >= 16;
                        constraintHelperBase.supportsApiLevel15 = highestInAppLevel >= 15;
                        constraintHelperBase.supportsApiLevel14 = highestInAppLevel >= 14;
                        constraintHelperBase.supportsApiLevel9 = highestInAppLevel >= 9;
                        constraintHelperBase.supportsApiLevel6 = highestInAppLevel >= 6;
                        // A level under 3 replaces any subscription reason, so
                        // ONE_TIME_PRODUCT_NOT_SUPPORTED wins when both apply.
                        if (highestInAppLevel < 3) {
                            setupFailureReason = SetupFailureReason.ONE_TIME_PRODUCT_NOT_SUPPORTED;
                            BillingHelper.logWarn("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        }
                        ConstraintHelperBase.onBillingSupportChecked(constraintHelperBase, responseCode);
                    } catch (Exception e) {
                        BillingHelper.logError("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                        // DeadObjectException is tested before RemoteException because it is a
                        // subclass of it and needs its own reason; only dead-object failures are
                        // reported as SERVICE_DISCONNECTED, all others as SERVICE_ERROR.
                        boolean z4 = e instanceof DeadObjectException;
                        SetupFailureReason errorReason;
                        if (z4) {
                            errorReason = SetupFailureReason.IS_BILLING_SUPPORTED_DEAD_OBJECT_EXCEPTION;
                        } else if (e instanceof RemoteException) {
                            errorReason = SetupFailureReason.IS_BILLING_SUPPORTED_REMOTE_EXCEPTION;
                        } else if (e instanceof SecurityException) {
                            errorReason = SetupFailureReason.IS_BILLING_SUPPORTED_SECURITY_EXCEPTION;
                        } else {
                            errorReason = SetupFailureReason.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION;
                        }
                        // A text description of the exception is attached only in the generic
                        // service-call case.
                        String str2 = errorReason.equals(SetupFailureReason.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION) ? ErrorFormatter.describe(e)
                                : null;
                        connection.client.setState(0);
                        connection.logSetupFailure(z4 ? ConfigKeys.SERVICE_DISCONNECTED : ConfigKeys.SERVICE_ERROR, errorReason, str2, z2);
                        connection.notifySetupFinished(z4 ? ConfigKeys.SERVICE_DISCONNECTED : ConfigKeys.SERVICE_ERROR);
                        return null;
                    }
                    // The outcome depends only on the last in-app probe: if subscriptions are
                    // unsupported but some in-app level from 25 down to 3 answered 0, setup still
                    // ends OK.
                    if (responseCode != 0) {
                        result = ConfigKeys.BILLING_UNAVAILABLE;
                        connection.logSetupFailure(result, setupFailureReason, null, z2);
                    } else {
                        // Logging failures are caught and logged so they cannot change the OK
                        // result or stop notifySetupFinished.
                        try {
                            Long elapsed = connection.elapsedMillis(z2);
                            if (z2) {
                                // When the state was 1, event type 6 is recorded with retry
                                // details; a retryCount above 0 marks it as reconnecting, and
                                // elapsed time is added only when known.
                                ApiResultEventBuilder zzhzVar = ApiResultEvent.newBuilder();
                                zzhzVar.setEventType(6);
                                ReconnectionDetailsBuilder zzjtVar = ReconnectionDetails.newBuilder();
                                int retryCount = connection.retryCount;
                                zzjtVar.setReconnecting(retryCount > 0);
                                zzjtVar.setRetryCount(retryCount);
                                if (elapsed != null) {
                                    zzjtVar.setElapsedMillis(elapsed);
                                }
                                ConstraintHelperBase client = connection.client;
                                zzhzVar.setReconnectionDetails(zzjtVar);
                                client.recordEvent((ApiResultEvent) zzhzVar.buildMessage());
                            } else {
                                // Otherwise a setup event with result code 0 goes to the client's
                                // event logger.
                                SetupEventBuilder zzjmVar = SetupEvent.newBuilder();
                                SetupDetailsBuilder zzicVar = SetupDetails.newBuilder();
                                zzicVar.setResultCode(0);
                                zzjmVar.setSetupDetails(zzicVar);
                                if (elapsed != null) {
                                    zzjmVar.setElapsedMillis(elapsed);
                                }
                                Object eventLogger = connection.client.eventLogger;
                                SetupEvent zzjoVar = (SetupEvent) zzjmVar.buildMessage();
                                ((GenericAdapter) eventLogger).logBillingEvent(zzjoVar);
                            }
                        } catch (Throwable th) {
                            BillingHelper.logError("BillingClient", "Unable to log.", th);
                        }
                        result = ConfigKeys.OK;
                    }
                    // Each path that gets past the state-3 check reports exactly one result to the
                    // connection.
                    connection.notifySetupFinished(result);
                }
                return null;
            }
            case 1:
                return resetConnection();
            case 2:
                // Wraps the record's data in a new MeasurementData and returns it.
                return new MeasurementData(((TaskRecord) this.target).data);
            case 3:
                // Prepares the host, requires its repository to be initialized and runs the
                // repository's thread check, then always throws IllegalStateException, so this job
                // never returns a value.
                ClientTask clientTask = (ClientTask) this.target;
                clientTask.host.prepare();
                ChatRepository chatRepository = clientTask.host.repository;
                ComponentChecks.requireInitialized(chatRepository);
                chatRepository.checkThread();
                throw new IllegalStateException("Unexpected call on client side");
            // Unknown task types return target unchanged.
            default:
                return this.target;
        }
    }
}
