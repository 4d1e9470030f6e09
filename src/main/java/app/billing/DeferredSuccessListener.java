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

import com.google.android.gms.internal.measurement.zzt;
import com.google.android.gms.internal.play_billing.zzam;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzhz;
import com.google.android.gms.internal.play_billing.zzib;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzig;
import com.google.android.gms.internal.play_billing.zzjm;
import com.google.android.gms.internal.play_billing.zzjo;
import com.google.android.gms.internal.play_billing.zzjt;
import com.google.android.gms.internal.play_billing.zzjv;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeferredSuccessListener implements Callable, ValueFunction, ValueProvider {
    public final Object target;
    public final int taskType;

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
        synchronized ((DiskCache) this.target) {
            DiskCache cache = (DiskCache) this.target;
            if (cache.journalWriter != null) {
                cache.trimToSize();
                if (((DiskCache) this.target).journalRebuildRequired()) {
                    ((DiskCache) this.target).rebuildJournal();
                    ((DiskCache) this.target).redundantOpCount = 0;
                }
            }
        }
        return null;
    }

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
                    zzc.zzc(bundle, constraintHelperBase.clientVersion, constraintHelperBase.clientSessionId, constraintHelperBase.clientStartTime);
                }
                zzie setupFailureReason = zzie.REASON_UNSPECIFIED;
                zzam service;
                synchronized (constraintHelperBase.lock) {
                    service = constraintHelperBase.service;
                }
                if (service == null) {
                    constraintHelperBase.setState(0);
                    constraintHelperBase.recordSetupFailure(connection.retryCount, ConfigKeys.SERVICE_DISCONNECTED, zzie.SERVICE_RESET_TO_NULL);
                    connection.notifySetupFinished(ConfigKeys.SERVICE_DISCONNECTED);
                } else {
                    String packageName = constraintHelperBase.context.getPackageName();
                    int subsLevel = 25;
                    int responseCode = 3;
                    DeferredCallback result;
                    try {
                        while (true) {
                            if (subsLevel < 3) {
                                subsLevel = 0;
                                break;
                            }
                            if (bundle == null) {
                                responseCode = service.zzw(subsLevel, packageName, "subs");
                            } else {
                                responseCode = service.zzc(subsLevel, packageName, "subs", bundle);
                            }
                            if (responseCode == 0) {
                                zzc.zzm("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                                break;
                            }
                            subsLevel--;
                        }
                        constraintHelperBase.subscriptionsSupported = subsLevel >= 3;
                        if (subsLevel < 3) {
                            setupFailureReason = zzie.SUBSCRIPTIONS_NOT_SUPPORTED;
                            zzc.zzm("BillingClient", "In-app billing API does not support subscription on this device.");
                        }
                        for (int inAppLevel = 25; inAppLevel >= 3; inAppLevel--) {
                            responseCode = bundle == null ? service.zzw(inAppLevel, packageName, "inapp")
                                    : service.zzc(inAppLevel, packageName, "inapp", bundle);
                            if (responseCode == 0) {
                                constraintHelperBase.inAppApiLevel = inAppLevel;
                                zzc.zzm("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                                break;
                            }
                        }
                        int highestInAppLevel = constraintHelperBase.inAppApiLevel;
                        constraintHelperBase.inAppApiLevel = highestInAppLevel;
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
                        if (highestInAppLevel < 3) {
                            setupFailureReason = zzie.ONE_TIME_PRODUCT_NOT_SUPPORTED;
                            zzc.zzn("BillingClient", "In-app billing API version 3 is not supported on this device.");
                        }
                        ConstraintHelperBase.onBillingSupportChecked(constraintHelperBase, responseCode);
                    } catch (Exception e) {
                        zzc.zzo("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                        boolean z4 = e instanceof DeadObjectException;
                        zzie errorReason;
                        if (z4) {
                            errorReason = zzie.IS_BILLING_SUPPORTED_DEAD_OBJECT_EXCEPTION;
                        } else if (e instanceof RemoteException) {
                            errorReason = zzie.IS_BILLING_SUPPORTED_REMOTE_EXCEPTION;
                        } else if (e instanceof SecurityException) {
                            errorReason = zzie.IS_BILLING_SUPPORTED_SECURITY_EXCEPTION;
                        } else {
                            errorReason = zzie.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION;
                        }
                        String str2 = errorReason.equals(zzie.IS_BILLING_SUPPORTED_SERVICE_CALL_EXCEPTION) ? ErrorFormatter.describe(e)
                                : null;
                        connection.client.setState(0);
                        connection.logSetupFailure(z4 ? ConfigKeys.SERVICE_DISCONNECTED : ConfigKeys.SERVICE_ERROR, errorReason, str2, z2);
                        connection.notifySetupFinished(z4 ? ConfigKeys.SERVICE_DISCONNECTED : ConfigKeys.SERVICE_ERROR);
                        return null;
                    }
                    if (responseCode != 0) {
                        result = ConfigKeys.BILLING_UNAVAILABLE;
                        connection.logSetupFailure(result, setupFailureReason, null, z2);
                    } else {
                        try {
                            Long elapsed = connection.elapsedMillis(z2);
                            if (z2) {
                                zzhz zzhzVar = zzib.zzc();
                                zzhzVar.zzo(6);
                                zzjt zzjtVar = zzjv.zzc();
                                int retryCount = connection.retryCount;
                                zzjtVar.zza(retryCount > 0);
                                zzjtVar.zzl(retryCount);
                                if (elapsed != null) {
                                    zzjtVar.zzm(elapsed);
                                }
                                ConstraintHelperBase client = connection.client;
                                zzhzVar.zzn(zzjtVar);
                                client.recordEvent((zzib) zzhzVar.zze());
                            } else {
                                zzjm zzjmVar = zzjo.zzc();
                                zzic zzicVar = zzig.zzc();
                                zzicVar.zzo(0);
                                zzjmVar.zza(zzicVar);
                                if (elapsed != null) {
                                    zzjmVar.zzl(elapsed);
                                }
                                Object eventLogger = connection.client.eventLogger;
                                zzjo zzjoVar = (zzjo) zzjmVar.zze();
                                ((GenericAdapter) eventLogger).logBillingEvent(zzjoVar);
                            }
                        } catch (Throwable th) {
                            zzc.zzo("BillingClient", "Unable to log.", th);
                        }
                        result = ConfigKeys.OK;
                    }
                    connection.notifySetupFinished(result);
                }
                return null;
            }
            case 1:
                return resetConnection();
            case 2:
                return new zzt(((TaskRecord) this.target).data);
            case 3:
                ClientTask clientTask = (ClientTask) this.target;
                clientTask.host.prepare();
                ChatRepository chatRepository = clientTask.host.repository;
                ComponentChecks.requireInitialized(chatRepository);
                chatRepository.checkThread();
                throw new IllegalStateException("Unexpected call on client side");
            default:
                return this.target;
        }
    }
}
