/*
 * Reads one configuration value for the current app id into a shared `AtomicReference`. `kind`
 * picks the type: 0 long, 1 string, 2 boolean, 3 int, and any other value double. Each read sets
 * the reference while holding its monitor and calls `notify()` in a finally block. A thread
 * waiting on that reference is therefore woken even when the lookup throws, in which case the
 * reference keeps its old value.
 */
package app.tasks;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetchTask implements Runnable {
    public final int kind;
    public final ServiceHolder owner;
    public final AtomicReference holder;

    private final void fetchLongValue() {
        synchronized (this.holder) {
            try {
                this.holder.set(((AppRuntime) this.owner.runtime).config.getLong(((AppRuntime) this.owner.runtime).getIdentity().getAppId(), ConfigKeys.LONG_SETTING));
            } finally {
                // `notify()` wakes a single waiter on the reference; it runs inside the
                // synchronized block because calling it without holding the monitor throws
                // `IllegalMonitorStateException`.
                this.holder.notify();
            }
        }
    }

    private final void fetchStringValue() {
        synchronized (this.holder) {
            try {
                AppRuntime runtime = (AppRuntime) this.owner.runtime;
                ConfigReader config = runtime.config;
                String appId = runtime.getIdentity().getAppId();
                ConfigMeta meta = ConfigKeys.STRING_SETTING;
                String value;
                // With no app id, the setting is resolved from null without a lookup; otherwise
                // the raw value is looked up by app id and key, then resolved.
                if (appId == null) {
                    value = (String) meta.resolve(null);
                } else {
                    value = (String) meta.resolve(config.source.lookup(appId, meta.key));
                }
                this.holder.set(value);
            } finally {
                this.holder.notify();
            }
        }
    }

    private final void fetchBooleanValue() {
        synchronized (this.holder) {
            try {
                this.holder.set(((AppRuntime) this.owner.runtime).config.getBoolean(((AppRuntime) this.owner.runtime).getIdentity().getAppId(), ConfigKeys.BOOLEAN_SETTING));
            } finally {
                this.holder.notify();
            }
        }
    }

    private final void fetchIntValue() {
        synchronized (this.holder) {
            try {
                this.holder.set(((AppRuntime) this.owner.runtime).config.getInt(((AppRuntime) this.owner.runtime).getIdentity().getAppId(), ConfigKeys.INT_SETTING));
            } finally {
                this.holder.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                fetchLongValue();
                return;
            case 1:
                fetchStringValue();
                return;
            case 2:
                fetchBooleanValue();
                return;
            case 3:
                fetchIntValue();
                return;
            // Handles kind 4 and any other value outside 0 to 3 as a double read.
            default:
                synchronized (this.holder) {
                    try {
                        this.holder.set(((AppRuntime) this.owner.runtime).config.getDouble(((AppRuntime) this.owner.runtime).getIdentity().getAppId(), ConfigKeys.DOUBLE_SETTING));
                    } finally {
                        this.holder.notify();
                    }
                }
                return;
        }
    }

    /**
     * `i` must select a type the caller can cast back from the reference.
     */
    public ValueFetchTask(ServiceHolder serviceHolder, AtomicReference atomicReference, int i) {
        this.kind = i;
        this.owner = serviceHolder;
        this.holder = atomicReference;
    }
}
