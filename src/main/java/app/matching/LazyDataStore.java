/*
 * Each constructor fixes what the shared Object fields hold, so a method works only for the kind
 * that set them up and casts them on that basis. For kind 0, scheduleDelayed posts the
 * DelayedRunnable with a 2000 ms delay only when the AtomicBoolean was false. clearPending sets
 * the flag false again and passes a copy of the key set, minus the key in cachedStore, to
 * TaskExecutor. For kind 1, getValue builds the store once under a lock and caches it. For kind 2,
 * copyBuilder and toString read the request fields back.
 */
package app.matching;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import auth.SignInHolder;

import body.Payload;

import builders.HeaderBuilder;

import bytes.ByteUtils;

import app.callbacks.ActivityTaskRunnable;
import callbacks.DelayedRunnable;

import checks.NullChecks;

import common.SubmitViews;

import coroutines.Scope;

import datastore.CorruptionHandler;
import datastore.MigrationTask;
import datastore.StoreImpl;

import defaults.DefaultHandler;

import executors.TaskExecutor;

import files.FileProducer;

import holders.ChatHolder;

import http.HeaderSet;
import http.Url;

import lambdas.UnaryFunction;

import properties.PropertyRef;

import wrappers.ProducerWrapper;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shares its fields between three uses, chosen by {@link #kind}: 0 keeps a set of pending
 * keys for shared preferences, 1 creates a data store lazily, 2 holds a request.
 */
public final class LazyDataStore {
    /**
     * Kind 0 holds a synchronized set of keys here, kind 1 the String given first, and kind 2 the
     * request URL.
     */
    public final Object bindings;
    /**
     * Volatile so that the unlocked first read in getValue sees a store published by another
     * thread. Kind 0 reads this field as the String key that clearPending leaves out.
     */
    public volatile Object cachedStore;
    public final Object handler;
    public final int kind;
    public final Object pendingFlag;
    /**
     * Kind 0 keeps the posted DelayedRunnable here, kind 1 the lock object for store creation, and
     * kind 2 the tags.
     */
    public final Object pendingTask;
    public final Object prefsOrUrl;

    public LazyDataStore(SharedPreferences sharedPreferences, Handler handler) {
        this.kind = 0;
        this.bindings = Collections.synchronizedSet(new HashSet());
        this.pendingFlag = new AtomicBoolean(false);
        // DelayedRunnable of kind 6 is the task that scheduleDelayed posts.
        this.pendingTask = new DelayedRunnable(this, 6);
        this.prefsOrUrl = sharedPreferences;
        this.handler = handler;
    }

    public LazyDataStore(String str, SignInHolder signInHolder, UnaryFunction migrations, Scope scope) {
        this.kind = 1;
        this.bindings = str;
        this.prefsOrUrl = signInHolder;
        this.handler = migrations;
        this.pendingFlag = scope;
        this.pendingTask = new Object();
    }

    public LazyDataStore(SubmitViews submitViews) {
        this.kind = 2;
        this.bindings = (Url) submitViews.url;
        this.prefsOrUrl = (String) submitViews.method;
        this.handler = new HeaderSet((HeaderBuilder) submitViews.headers);
        this.pendingFlag = (Payload) submitViews.body;
        byte[] bArr = ByteUtils.EMPTY;
        Map map = (Map) submitViews.tags;
        // Empty tags share Collections.emptyMap(). Otherwise a LinkedHashMap copy keeps insertion
        // order and is wrapped read-only, so later edits to the builder's map do not show here.
        this.pendingTask = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    public ChatHolder getValue(Object ref, PropertyRef property) {
        Context context = (Context) ref;
        NullChecks.checkParameter(context, "thisRef");
        NullChecks.checkParameter(property, "property");
        // Double-checked locking: once the store exists, this read skips the lock.
        ChatHolder dataStore = (ChatHolder) this.cachedStore;
        if (dataStore == null) {
            synchronized (this.pendingTask) {
                // Checked again under the lock, because another thread may have created the store
                // while this one waited.
                if ((ChatHolder) this.cachedStore == null) {
                    Context applicationContext = context.getApplicationContext();
                    CorruptionHandler c = (SignInHolder) this.prefsOrUrl;
                    UnaryFunction d = (UnaryFunction) this.handler;
                    NullChecks.checkExpression(applicationContext, "applicationContext");
                    // The store is built from the application context, not the given one. Its
                    // migration list comes from applying the function to that context, and
                    // DefaultHandler(16) is used when no SignInHolder was given.
                    this.cachedStore = new ChatHolder(new StoreImpl(new ProducerWrapper(new FileProducer(applicationContext, this), 3), java.util.Collections.singletonList(new MigrationTask((List) d.invoke(applicationContext), null)), c == null ? new DefaultHandler(16) : c, (Scope) this.pendingFlag), 1);
                }
                dataStore = (ChatHolder) this.cachedStore;
                NullChecks.checkNotNull(dataStore);
            }
        }
        return dataStore;
    }

    public SubmitViews copyBuilder() {
        SubmitViews submitViews = new SubmitViews(false);
        submitViews.tags = Collections.emptyMap();
        submitViews.url = (Url) this.bindings;
        submitViews.method = (String) this.prefsOrUrl;
        submitViews.body = (Payload) this.pendingFlag;
        Map map = (Map) this.pendingTask;
        // Tags go into a mutable LinkedHashMap, so the returned builder can be changed without
        // affecting this request.
        submitViews.tags = map.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(map);
        submitViews.headers = ((HeaderSet) this.handler).toBuilder();
        return submitViews;
    }

    public void clearPending() {
        // Does nothing unless prefs were supplied and a key is held in cachedStore.
        if (((SharedPreferences) this.prefsOrUrl) == null || ((String) this.cachedStore) == null) {
            return;
        }
        ((AtomicBoolean) this.pendingFlag).set(false);
        // The flag is cleared first, so a scheduleDelayed call made during this work posts again.
        // The copy is taken while holding the set's lock, because iterating a
        // Collections.synchronizedSet needs manual synchronization and the HashSet copy
        // constructor iterates.
        Set set = (Set) this.bindings;
        HashSet hashSet = null;
        synchronized (set) {
            hashSet = new HashSet((Set) this.bindings);
        }
        hashSet.remove((String) this.cachedStore);
        // The copy, without the current key, is handed over as an ActivityTaskRunnable of kind 17,
        // so the shared set can keep changing meanwhile.
        TaskExecutor.INSTANCE.execute(new ActivityTaskRunnable(17, this, hashSet), 2);
    }

    public void scheduleDelayed() {
        // Only the caller that flips false to true posts, so a burst of calls yields one delayed
        // run until the flag is cleared.
        if (((AtomicBoolean) this.pendingFlag).compareAndSet(false, true)) {
            ((Handler) this.handler).postDelayed((DelayedRunnable) this.pendingTask, 2000L);
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has its own text, and it leaves out headers and body.
        switch (kind) {
            case 2:
                return "Request{method=" + ((String) this.prefsOrUrl) + ", url=" + ((Url) this.bindings) + ", tags=" + ((Map) this.pendingTask) + '}';
            default:
                return super.toString();
        }
    }
}
