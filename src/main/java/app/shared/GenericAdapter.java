/*
 * Gathers many small, unrelated jobs into one class. Each constructor fixes the kind and fills the
 * two untyped slots, and each method casts those slots back to the types its matching constructor
 * stored. The jobs include Play Billing event logging and flow-parameter checks, HTTP/2 frame
 * logging through java.util.logging, Glide cache-key digests, per-key lock release, ViewPager
 * inset merging, attribute-map building, a hybrid-encryption keyset for Firebase Auth, transport
 * backend lookup, constraint-set XML parsing, and Task continuations for reCAPTCHA and crash
 * reports. Calling a method on an instance built for another kind ends in a ClassCastException or
 * reads the wrong object. Some methods replace a slot they read, such as the billing log context,
 * the attribute map, the backend map and the span text, so later calls see the new value.
 */
package app.shared;

import analytics.EventReceiver;

import app.AppInstance;

import attributes.AttributeKey;
import attributes.AttributeMap;
import attributes.CancelFlag;

import billing.BillingFlowParams;
import billing.BillingListener;
import billing.BillingLogger;
import billing.ProductDetailsParams;
import billing.SubscriptionUpdateParams;
import billing.UpdateSettings;

import bitmaps.BitmapStore;

import bytes.ByteQueue;
import bytes.ByteSeq;

import callbacks.StatusRunnable;

import checks.Require;

import collection.SmallMap;

import config.SettingsSnapshot;

import constraint.ConstraintEntry;
import constraint.MessageEntry;
import constraint.PreferenceLoader;

import crash.CrashController;
import crash.CrashTask;

import destinations.UploadDestination;

import encoding.PayloadEncoding;

import engine.CacheStrategy;
import engine.LoadRequest;
import engine.ResourceRef;

import errors.AuthFailure;

import factories.ObjectFactory;

import fetch.LoadTarget;

import files.CrashFiles;

import framing.FrameCodec;
import framing.FrameDirection;
import framing.SettingId;

import functions.Callbacks;

import holders.BitmapHolder;

import insets.InsetsListener;
import insets.ViewCompatTags;
import insets.WindowInsets2;

import listeners.CompletionListener;

import load.CacheKey;
import load.EncodeOptions;
import load.ImageEncoder;

import net.RequestUrl;

import owner.ContextOwner;

import protocol.PeerSettings;
import protocol.StreamError;

import recycling.Pools;

import repository.FirestoreRepository;

import request.RequestHeaders;
import request.RequestSpec;

import app.request.RequestResult;

import runnables.DispatchRunnable;

import settings.PrivacySettingsSnapshot;

import storage.DigestHolder;
import storage.LockEntry;
import storage.LockPool;

import tasks.TaskHolder;

import text.AsyncResult;
import text.ObjectPool;
import text.SpanOptions;
import text.SpanText;
import text.SpanWrapper;

import transport.TransportHub;

import util.ArgChecks;
import util.BoundedCache;
import util.ClassTripleKey;
import util.HexChars;

import values.ValueHolder;

import verification.AlertSettings;

import workers.WorkerQueue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.chat.thaidating.R;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.Splitter;
import com.google.android.gms.internal.firebase_auth_api.Strings;
import com.google.android.gms.internal.firebase_auth_api.RecaptchaConfigResponse;
import com.google.android.gms.internal.firebase_auth_api.JsonKeysetWriter;
import com.google.android.gms.internal.firebase_auth_api.HybridDecrypt;
import com.google.android.gms.internal.firebase_auth_api.KeysetWriter;
import com.google.android.gms.internal.firebase_auth_api.HybridConfig;
import com.google.android.gms.internal.firebase_auth_api.CharMatcher;
import com.google.android.gms.internal.firebase_auth_api.KeysetManagerBuilder;
import com.google.android.gms.internal.firebase_auth_api.AndroidKeysetManager;
import com.google.android.gms.internal.firebase_auth_api.RegistryConfiguration;
import com.google.android.gms.internal.firebase_auth_api.Equality;
import com.google.android.gms.internal.play_billing.ImmutableList;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.google.android.gms.internal.play_billing.ApiCallEventBuilder;
import com.google.android.gms.internal.play_billing.ApiCallEvent;
import com.google.android.gms.internal.play_billing.ApiResultEvent;
import com.google.android.gms.internal.play_billing.LogContextBuilder;
import com.google.android.gms.internal.play_billing.LogContext;
import com.google.android.gms.internal.play_billing.EventFlagsBuilder;
import com.google.android.gms.internal.play_billing.BillingLogEventBuilder;
import com.google.android.gms.internal.play_billing.BillingLogEvent;
import com.google.android.gms.internal.play_billing.SetupEvent;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Multi-purpose holder; {@code tag} selects the role, and {@code primary} / {@code secondary}
 * hold the objects that role works on.
 */
public final class GenericAdapter implements InsetsListener, BillingListener, com.bumptech.glide.load.data.DataFetcher.DataCallback, ImageEncoder, Continuation, SuccessContinuation,
        ValueHolder, AsyncResult {

    /**
     * Holds the keyset-backed adapter that getInstance returns. It is replaced whenever a
     * different key name is asked for, so at most one key name is cached at a time.
     */
    public static GenericAdapter instance = null;

    /**
     * Set once by the constructor, for example 5 for the billing logger, 25 for the frame logger
     * and 28 for the request holder. Within this class only toString reads it.
     */
    public final int tag;
    /**
     * Public and mutable. Its type depends on the constructor used, and applySpan, buildSnapshot,
     * removeEntry and the quantity log methods overwrite it after construction.
     */
    public Object primary;
    /**
     * Public and mutable like primary. putEntry and loadBackend create it on first use when it is
     * null, and buildSnapshot sets it back to null.
     */
    public Object secondary;

    /**
     * Builds the billing event logger. Its transport comes from the shared hub, named for the
     * billing library and encoded as proto. The log context stored next to it is the base that the
     * log methods copy or replace.
     */
    public GenericAdapter(Context context, LogContext logContext) {
        this.tag = 5;
        BillingLogger billingLogger = new BillingLogger(0);
        try {
            // The hub must be initialised with the context before get() can hand out a factory, so
            // this call has to come first.
            TransportHub.init(context);
            billingLogger.transport = TransportHub.get().factoryFor(UploadDestination.DEFAULT).create("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new Callbacks(2));
        } catch (Throwable th) {
            // Any failure in transport setup is caught here. The only effect is that the logger is
            // marked failed, so the constructor itself does not throw because of the transport.
            billingLogger.failed = true;
        }
        this.secondary = billingLogger;
        this.primary = logContext;
    }

    /**
     * Sets up frame logging on the logger named after FrameCodec. The given level is the one
     * isLoggingEnabled later tests, so messages are built only when that level is enabled for the
     * logger.
     */
    public GenericAdapter(Level level) {
        this.tag = 25;
        Logger logger = Logger.getLogger(FrameCodec.class.getName());
        Require.notNull(level, "level");
        this.secondary = level;
        Require.notNull(logger, "logger");
        this.primary = logger;
    }

    /**
     * Takes secondary before primary, which is the reverse of the four-argument form. Callers must
     * pass the slots in this order.
     */
    public GenericAdapter(int kind, Object secondary, Object primary) {
        this.tag = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The trailing boolean is never read. It exists only so this signature differs from the
     * three-argument form, which takes the slots in the opposite order.
     */
    public GenericAdapter(int kind, Object primary, Object secondary, boolean primaryFirst) {
        this.tag = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves both slots null. putEntry, applySpan and loadBackend each create their object on
     * first use when their slot is still null.
     */
    public GenericAdapter(int kind, boolean noFields) {
        this.tag = kind;
    }

    public GenericAdapter(int kind) {
        this.tag = kind;
        switch (kind) {
            // primary becomes the cache that getOrCompute reads and fills, built with 1000 as its
            // bound. secondary becomes a synchronized pool of up to ten digest holders that
            // computeDigest borrows from.
            case 12:
                this.primary = new BoundedCache(1000L);
                this.secondary = Pools.synchronizedPool(10, new ObjectFactory(6));
                return;
            // Two empty rectangles for callers of this kind to fill.
            case 15:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            // The SmallMap in secondary is the one cacheList writes to. cacheList locks on that
            // map, so the same instance must stay in place.
            case 21:
                this.primary = new AtomicReference<>();
                this.secondary = new SmallMap(0, 0);
                return;
            // Every other kind gets the key-to-lock map and the recycling pool that releaseLock
            // works on.
            default:
                this.primary = new HashMap<>();
                this.secondary = new LockPool(0);
                return;
        }
    }

    public GenericAdapter(Context context, int kind) {
        this.tag = kind;
        switch (kind) {
            // Matches loadBackend, which expects the Context in primary and builds its backend map
            // into the null secondary on first call.
            case 13:
                this.secondary = null;
                this.primary = context;
                return;
            // The package name comes from one of the app's own resource ids rather than from the
            // context. Name lookups in getStringResource therefore search the package the
            // resources were compiled under.
            case 24:
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                this.primary = resources;
                this.secondary = resources.getResourcePackageName(R.string.frequency_fast);
                return;
            // getApplicationContext keeps a reference that outlives any Activity passed in. The
            // list starts empty.
            default:
                this.primary = new ArrayList();
                this.secondary = context.getApplicationContext();
                return;
        }
    }

    /**
     * Loads or creates the hybrid keyset named by keyName. The name goes into primary so
     * getInstance can tell whether a cached instance matches a later request.
     */
    public GenericAdapter(Context context, String keyName) {
        this.tag = 17;
        this.primary = keyName;
        AndroidKeysetManager keysetManager = null;
        try {
            // The hybrid key types must be registered before the builder can create or read a
            // keyset of that template.
            HybridConfig.register();
            KeysetManagerBuilder keysetBuilder = new KeysetManagerBuilder();
            // The keyset is kept in shared preferences under a key that includes keyName. Each key
            // name therefore has its own independent keyset.
            keysetBuilder.withSharedPref(context, "GenericIdpKeyset", "com.google.firebase.auth.api.crypto." + keyName);
            keysetBuilder.withKeyTemplate(com.google.android.gms.internal.firebase_auth_api.KeyTemplates.HYBRID_KEY_TEMPLATE);
            // The keyset is wrapped by a master key in the Android keystore, and that master key
            // alias also carries keyName.
            keysetBuilder.withMasterKeyUri("android-keystore://firebear_master_key_id." + keyName);
            keysetManager = keysetBuilder.buildKeysetManager();
        } catch (GeneralSecurityException | IOException e) {
            android.util.Log.e("FirebearCryptoHelper", "Exception encountered during crypto setup:\n".concat(String.valueOf(e.getMessage())));
        }
        this.secondary = keysetManager;
    }

    /**
     * Attaches a text watcher to the field and installs the process-wide editable factory. The
     * watcher is kept in secondary so it stays reachable alongside the field.
     */
    public GenericAdapter(EditText editText) {
        this.tag = 0;
        this.primary = editText;
        ChatCallback chatCallback = new ChatCallback(editText);
        this.secondary = chatCallback;
        editText.addTextChangedListener(chatCallback);
        // Double-checked creation: the unlocked test skips locking once the helper exists, and the
        // second test inside the lock stops two threads from both creating one.
        if (ConstraintHelperBase.instance == null) {
            synchronized (ConstraintHelperBase.lock) {
                if (ConstraintHelperBase.instance == null) {
                    ConstraintHelperBase constraintHelperBase = new ConstraintHelperBase();
                    try {
                        // Loads the DynamicLayout change-watcher class by name without
                        // initialising it. If the lookup throws, the error is swallowed and
                        // watcherClass keeps its previous value.
                        ConstraintHelperBase.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ConstraintHelperBase.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    ConstraintHelperBase.instance = constraintHelperBase;
                }
            }
        }
        // Every field passed to this constructor gets the same shared factory instance.
        editText.setEditableFactory(ConstraintHelperBase.instance);
    }

    public GenericAdapter(ScrollView scrollView, Button button, ProgressBar progressBar) {
        this.tag = 6;
        this.primary = button;
        this.secondary = progressBar;
    }

    public GenericAdapter(ViewPager viewPager) {
        // The Rect is scratch space that onApplyWindowInsets overwrites on each call, so it holds
        // no state between calls.
        this.tag = 3;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Registers a completion listener that refers to this adapter on the holder's task. The set in
     * primary starts empty, and the adapter given is kept in secondary.
     */
    public GenericAdapter(TaskHolder taskHolder, GenericAdapter genericAdapter) {
        this.tag = 10;
        this.secondary = genericAdapter;
        CompletionListener completionListener = new CompletionListener(this, 0);
        taskHolder.task.addCompletionListener(completionListener);
        this.primary = new HashSet();
    }

    public GenericAdapter(ContextOwner contextOwner) {
        this.tag = 8;
        this.secondary = contextOwner;
    }

    public GenericAdapter(AttributeMap attributeMap) {
        this.tag = 19;
        this.primary = attributeMap;
    }

    public GenericAdapter(CancelFlag cancelFlag, ScheduledFuture delegate) {
        this.tag = 20;
        this.primary = cancelFlag;
        // The future is checked before storing because cancelTask calls cancel on it without a
        // null test.
        Require.notNull(delegate, "future");
        this.secondary = delegate;
    }

    public GenericAdapter(RequestUrl url, RequestSpec requestSpec) { // the gRPC proxy request: its url and headers
        this.tag = 28;
        this.primary = url;
        this.secondary = new RequestHeaders(requestSpec);
    }

    /**
     * Returns the cached adapter when its key name equals keyName, and otherwise builds a new one
     * and replaces the cache. For example, asking for "a", then "a", then "b" builds two
     * instances, and the second call returns the first instance.
     */
    public static GenericAdapter getInstance(Context context, String keyName) {
        GenericAdapter genericAdapter = instance;
        if (genericAdapter == null || !Equality.equal((String) genericAdapter.primary, keyName)) {
            instance = new GenericAdapter(context, keyName);
        }
        return instance;
    }

    /** Hex of the first 64 bytes of the buffer, with "..." when it is longer; the buffer is left as it is. */
    public static String abbreviate(ByteQueue buffer) {
        // size is a long, but snapshot takes an int. The casts only happen once the value is known
        // to be at most 64 on each path.
        long size = buffer.size;
        // Example: a 64-byte buffer prints all 64 bytes with no suffix, and a 65-byte buffer
        // prints its first 64 bytes followed by "...".
        if (size <= 64) {
            return buffer.snapshot((int) size).hex();
        }
        return buffer.snapshot((int) Math.min(size, 64L)).hex() + "...";
    }

    /**
     * Checks the product list in primary and builds the purchase-flow parameters. The list must be
     * non-empty with no null elements, and secondary must hold update params, because they are
     * read without a null test.
     */
    public final BillingFlowParams buildProductDetails() {
        ArrayList arrayList = (ArrayList) this.primary;
        boolean hasProducts = arrayList != null && !arrayList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ArrayList arrayList2 = (ArrayList) this.primary;
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                ProductDetailsParams productDetailsParams = (ProductDetailsParams) arrayList2.get(i);
                if (productDetailsParams == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }
        }
        BillingFlowParams billingFlowParams = new BillingFlowParams();
        // hasToken reflects only the first product's details. A later product's token is not
        // looked at.
        billingFlowParams.hasToken = hasProducts && !((ProductDetailsParams) ((ArrayList) this.primary).get(0)).details.getToken().isEmpty();
        billingFlowParams.accountTag = null;
        billingFlowParams.profileTag = null;
        SubscriptionUpdateParams updateParams = (SubscriptionUpdateParams) this.secondary;
        // Both flags are computed from null, so both are false. The first check then never throws,
        // and the second throws unless the update params mark purchase info as optional.
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateParams.purchaseInfoOptional && !hasOldPurchase && !hasExternalId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        // The update settings are always built empty: no old token, mode 0 and no original
        // transaction id.
        UpdateSettings updateSettings = new UpdateSettings(0);
        updateSettings.oldPurchaseToken = null;
        updateSettings.mode = 0;
        updateSettings.originalTransactionId = null;
        billingFlowParams.updateSettings = updateSettings;
        billingFlowParams.extraParams = new ArrayList();
        billingFlowParams.personalized = false;
        ArrayList arrayList3 = (ArrayList) this.primary;
        // The product list is copied into an immutable list, so changes to the list in primary
        // after this call do not reach the returned parameters.
        billingFlowParams.productDetailsList = arrayList3 != null ? ImmutableList.copyOf(arrayList3) : ImmutableList.none();
        return billingFlowParams;
    }

    /**
     * Merges pending entries in secondary with the base map in primary, then makes the result the
     * new base and clears the pending map. A base entry is added only when its key is not already
     * pending, so pending values win. Example: base {A=1, B=2} with pending {B=3} gives {A=1,
     * B=3}. With nothing pending, the current base is returned unchanged.
     */
    public final AttributeMap buildSnapshot() {
        if (((IdentityHashMap) this.secondary) != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((AttributeMap) this.primary).entries.entrySet()) {
                if (!((IdentityHashMap) this.secondary).containsKey(entry.getKey())) {
                    ((IdentityHashMap) this.secondary).put((AttributeKey) entry.getKey(), entry.getValue());
                }
            }
            this.primary = new AttributeMap((IdentityHashMap) this.secondary);
            this.secondary = null;
        }
        return (AttributeMap) this.primary;
    }

    /**
     * Locks on the map itself, matching the lock other users of this SmallMap take. The key
     * combines the model, resource and transcode classes.
     */
    public final void cacheList(Class modelClass, Class resourceClass, Class transcodeClass, List list) {
        synchronized (((SmallMap) this.secondary)) {
            ((SmallMap) this.secondary).put(new ClassTripleKey(modelClass, resourceClass, transcodeClass), list);
        }
    }

    /**
     * The flag is set before the future is cancelled, so code that checks the flag sees the
     * cancellation even if the task has already started. Passing false to cancel does not
     * interrupt a task that is running.
     */
    public final void cancelTask() {
        ((CancelFlag) this.primary).cancelled = true;
        ((ScheduledFuture) this.secondary).cancel(false);
    }

    /**
     * Creates an empty file named by primary in the crash files' root directory. If the file
     * already exists createNewFile just returns false, which is ignored, and an IOException is
     * only logged.
     */
    public final void createMarker() {
        String name = (String) this.primary;
        try {
            CrashFiles crashFiles = (CrashFiles) this.secondary;
            new File((File) crashFiles.rootDir, name).createNewFile();
        } catch (IOException e) {
            android.util.Log.e("FirebaseCrashlytics", "Error creating marker: " + name, e);
        }
    }

    /**
     * Options with bit value 4 set are skipped, and every path returns true. The first span that
     * is applied creates the SpanText: a Spannable input is used directly, and any other text is
     * copied into a SpannableString. Later spans go onto that same SpanText, which getValue
     * returns. EXCLUSIVE_EXCLUSIVE means text inserted at either edge of the span is not covered
     * by it.
     */
    @Override
    public final boolean applySpan(CharSequence charSequence, int start, int end, SpanOptions spanOptions) {
        if ((spanOptions.flags & 4) > 0) {
            return true;
        }
        if (((SpanText) this.primary) == null) {
            this.primary = new SpanText(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        SpanWrapper spanWrapper = new SpanWrapper(spanOptions);
        ((SpanText) this.primary).setSpan(spanWrapper, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Borrows a digest holder from the pool, feeds the key into it and returns the digest as hex.
     * The finally block hands the holder back even when hashing throws, so the pool does not
     * shrink.
     */
    public final String computeDigest(CacheKey cacheKey) {
        String str;
        DigestHolder digestHolder = (DigestHolder) ((ObjectPool) this.secondary).acquire();
        try {
            cacheKey.updateDigest(digestHolder.messageDigest);
            byte[] digest = digestHolder.messageDigest.digest();
            char[] buffer = HexChars.BUFFER;
            // The hex buffer is shared by all callers. Writing into it and copying it with new
            // String must happen under one lock, or another thread could overwrite characters in
            // between.
            synchronized (buffer) {
                for (int i = 0; i < digest.length; i++) {
                    // Each byte becomes two characters, high nibble first. Example: byte -85 masks
                    // to 171, 171 >>> 4 is 10 and 171 & 15 is 11, so DIGITS[10] and DIGITS[11] are
                    // written.
                    int value = digest[i] & 255;
                    char[] digits = HexChars.DIGITS;
                    buffer[i * 2] = digits[value >>> 4];
                    buffer[(i * 2) + 1] = digits[value & 15];
                }
                str = new String(buffer);
            }
            return str;
        } finally {
            ((ObjectPool) this.secondary).release(digestHolder);
        }
    }

    @Override
    public final int getEncodedSize(EncodeOptions encodeOptions) {
        return ((ImageEncoder) this.secondary).getEncodedSize(encodeOptions);
    }

    /**
     * Reads the cache under its lock, computes a missing digest outside the lock so slow hashing
     * does not block other readers, then stores the result under the lock again. Two threads
     * missing on the same key may both compute it, and both store the same string.
     */
    public final String getOrCompute(CacheKey cacheKey) {
        String str;
        synchronized (((BoundedCache) this.primary)) {
            str = (String) ((BoundedCache) this.primary).get(cacheKey);
        }
        if (str == null) {
            str = computeDigest(cacheKey);
        }
        synchronized (((BoundedCache) this.primary)) {
            ((BoundedCache) this.primary).put(cacheKey, str);
        }
        return str;
    }

    @Override
    public final WindowInsets2 onApplyWindowInsets(View view, WindowInsets2 incomingInsets) {
        WindowInsets2 applied = ViewCompatTags.applyInsets(view, incomingInsets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) this.primary;
        rect.left = applied.leftInset();
        rect.top = applied.topInset();
        rect.right = applied.rightInset();
        rect.bottom = applied.bottomInset();
        ViewPager viewPager = (ViewPager) this.secondary;
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child gets the pager's insets, not what the previous child left over, so one
            // page consuming insets does not hide them from its siblings.
            WindowInsets2 childInsets = ViewCompatTags.dispatchInsets(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.leftInset(), rect.left);
            rect.top = Math.min(childInsets.topInset(), rect.top);
            rect.right = Math.min(childInsets.rightInset(), rect.right);
            rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom);
        }
        return applied.withInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Writes only the public part of the keyset as JSON and returns it URL-safe Base64 encoded. It
     * returns null when the keyset failed to load or when writing fails.
     */
    public final String getPublicKey() {
        if (((AndroidKeysetManager) this.secondary) == null) {
            android.util.Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to get Public key");
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        KeysetWriter writer = JsonKeysetWriter.withOutputStream(byteArrayOutputStream);
        try {
            // Locks the keyset manager, the same lock decrypt takes, so reading the key handle
            // never overlaps a decryption.
            synchronized (((AndroidKeysetManager) this.secondary)) {
                ((AndroidKeysetManager) this.secondary).getKeysetHandle().getPublicKeysetHandle().writeNoSecret(writer);
            }
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.URL_SAFE);
        } catch (GeneralSecurityException | IOException e) {
            android.util.Log.e("FirebearCryptoHelper", "Exception encountered when attempting to get Public Key:\n".concat(String.valueOf(e.getMessage())));
            return null;
        }
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in the package. This method turns
     * that case into null instead of letting getString throw.
     */
    public final String getStringResource(String name) {
        int identifier = ((Resources) this.primary).getIdentifier(name, "string", (String) this.secondary);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(identifier);
    }

    @Override
    public final Object getValue() {
        return (SpanText) this.primary;
    }

    /**
     * Every frame log method checks this first, so its message string is only built when the level
     * is enabled.
     */
    public final boolean isLoggingEnabled() {
        return ((Logger) this.primary).isLoggable((Level) this.secondary);
    }

    /**
     * Wraps a setup event with the current log context and sends it. Any failure, including a
     * failed transport, is reported through logError and not thrown.
     */
    public final void logBillingEvent(SetupEvent entry) {
        try {
            BillingLogger billingLogger = (BillingLogger) this.secondary;
            BillingLogEventBuilder builder = BillingLogEvent.newBuilder();
            builder.setLogContext((LogContext) this.primary);
            builder.setSetupEvent(entry);
            billingLogger.log((BillingLogEvent) builder.buildMessage());
        } catch (Throwable th) {
            BillingHelper.logError("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Example line for an enabled level: the direction prefix, then " DATA: streamId=3
     * endStream=true length=10 bytes=" and the abbreviated hex of the buffer.
     */
    public final void logData(int direction, int streamId, ByteQueue buffer, int length, boolean endStream) {
        if (isLoggingEnabled()) {
            ((Logger) this.primary).log((Level) this.secondary, FrameDirection.A(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + length + " bytes=" + abbreviate(buffer));
        }
    }

    /**
     * Uses the stored context as it is. Only the quantity variants change what is stored.
     */
    public final void logEvent(ApiCallEvent event) {
        try {
            logMessage(event, (LogContext) this.primary);
        } catch (Throwable th) {
            BillingHelper.logError("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * The debug data is copied into a new queue so abbreviate can snapshot it as hex without
     * touching the caller's bytes.
     */
    public final void logGoAway(int direction, int lastStreamId, StreamError streamError, ByteSeq debugData) {
        if (isLoggingEnabled()) {
            String prefix = FrameDirection.A(direction);
            String errorCode = String.valueOf(streamError);
            int length = debugData.length();
            ByteQueue buffer = new ByteQueue();
            buffer.write(debugData);
            ((Logger) this.primary).log((Level) this.secondary, prefix + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + errorCode + " length=" + length + " bytes=" + abbreviate(buffer));
        }
    }

    /**
     * Shared final step for the event log methods. A null event is ignored, and a build or send
     * failure is caught and reported rather than thrown.
     */
    public final void logMessage(ApiCallEvent event, LogContext logContext) {
        if (event == null) {
            return;
        }
        try {
            BillingLogEventBuilder builder = BillingLogEvent.newBuilder();
            builder.setLogContext(logContext);
            builder.setApiCallEvent(event);
            BillingLogEvent message = (BillingLogEvent) builder.buildMessage();
            ((BillingLogger) this.secondary).log(message);
        } catch (Throwable th) {
            BillingHelper.logError("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Always prints ack=false. The payload is printed as a decimal number, not as hex.
     */
    public final void logPing(int direction, long payload) {
        if (isLoggingEnabled()) {
            ((Logger) this.primary).log((Level) this.secondary, FrameDirection.A(direction) + " PING: ack=false bytes=" + payload);
        }
    }

    /**
     * Replaces the stored context with a copy that has the new quantity, so later events carry it
     * too. A non-zero timestamp is set only on a further copy used for this one event and is not
     * stored. Example: quantity 3 with timestamp 5 stores a context with quantity 3 and logs one
     * with quantity 3 and timestamp 5.
     */
    public final void logQuantity(ApiCallEvent event, int quantity, long timestamp) {
        try {
            LogContextBuilder contextBuilder = (LogContextBuilder) ((LogContext) this.primary).asBuilder();
            contextBuilder.setQuantity(quantity);
            LogContext logContext = (LogContext) contextBuilder.buildMessage();
            this.primary = logContext;
            if (timestamp != 0) {
                LogContextBuilder contextBuilder2 = (LogContextBuilder) logContext.asBuilder();
                contextBuilder2.setTimestamp(timestamp);
                logContext = (LogContext) contextBuilder2.buildMessage();
            }
            logMessage(event, logContext);
        } catch (Throwable th) {
            BillingHelper.logError("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Same as logQuantity, but the event is also rebuilt with its flag set to the given value. The
     * caller's event object is not changed.
     */
    public final void logQuantityAndFlag(ApiCallEvent event, int quantity, long timestamp, boolean flag) {
        try {
            LogContextBuilder contextBuilder = (LogContextBuilder) ((LogContext) this.primary).asBuilder();
            contextBuilder.setQuantity(quantity);
            this.primary = (LogContext) contextBuilder.buildMessage();
            ApiCallEventBuilder eventBuilder = (ApiCallEventBuilder) event.asBuilder();
            EventFlagsBuilder flagBuilder = (EventFlagsBuilder) event.getFlags().asBuilder();
            flagBuilder.setFlagValue(flag);
            eventBuilder.setEventFlags(flagBuilder);
            ApiCallEvent flaggedEvent = (ApiCallEvent) eventBuilder.buildMessage();
            LogContext logContext = (LogContext) this.primary;
            if (timestamp != 0) {
                LogContextBuilder contextBuilder2 = (LogContextBuilder) ((LogContext) this.primary).asBuilder();
                contextBuilder2.setTimestamp(timestamp);
                logContext = (LogContext) contextBuilder2.buildMessage();
            }
            logMessage(flaggedEvent, logContext);
        } catch (Throwable th) {
            BillingHelper.logError("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Prints the stream id and the error code's string form.
     */
    public final void logRstStream(int direction, int streamId, StreamError streamError) {
        if (isLoggingEnabled()) {
            ((Logger) this.primary).log((Level) this.secondary, FrameDirection.A(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + streamError);
        }
    }

    /**
     * Only settings that are set go into the map. The EnumMap prints them in SettingId declaration
     * order, whatever order the peer sent.
     */
    public final void logSettings(int direction, PeerSettings peerSettings) {
        if (isLoggingEnabled()) {
            EnumMap enumMap = new EnumMap(SettingId.class);
            for (SettingId settingId : SettingId.values()) {
                if (peerSettings.isSet(settingId.index)) {
                    enumMap.put(settingId, Integer.valueOf(peerSettings.values[settingId.index]));
                }
            }
            ((Logger) this.primary).log((Level) this.secondary, FrameDirection.A(direction) + " SETTINGS: ack=false settings=" + enumMap.toString());
        }
    }

    /**
     * A null result event is ignored. Otherwise it is wrapped with the given context, and failures
     * are reported, not thrown.
     */
    public final void logSubtype(ApiResultEvent subtype, LogContext logContext) {
        if (subtype == null) {
            return;
        }
        try {
            BillingLogEventBuilder builder = BillingLogEvent.newBuilder();
            builder.setLogContext(logContext);
            builder.setApiResultEvent(subtype);
            ((BillingLogger) this.secondary).log((BillingLogEvent) builder.buildMessage());
        } catch (Throwable th) {
            BillingHelper.logError("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Unlike the other frame log methods, this one takes the increment before direction and stream
     * id.
     */
    public final void logWindowUpdate(long increment, int direction, int streamId) {
        if (isLoggingEnabled()) {
            ((Logger) this.primary).log((Level) this.secondary, FrameDirection.A(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + increment);
        }
    }

    /**
     * Rebuilds the event with the given flag and logs it. A non-zero timestamp applies only to
     * this event's context copy; the stored context is never replaced.
     */
    public final void logWithFlag(ApiCallEvent event, long timestamp, boolean flag) {
        try {
            ApiCallEventBuilder eventBuilder = (ApiCallEventBuilder) event.asBuilder();
            EventFlagsBuilder flagBuilder = (EventFlagsBuilder) event.getFlags().asBuilder();
            flagBuilder.setFlagValue(flag);
            eventBuilder.setEventFlags(flagBuilder);
            ApiCallEvent flaggedEvent = (ApiCallEvent) eventBuilder.buildMessage();
            LogContext logContext = (LogContext) this.primary;
            if (timestamp != 0) {
                LogContextBuilder contextBuilder = (LogContextBuilder) ((LogContext) this.primary).asBuilder();
                contextBuilder.setTimestamp(timestamp);
                logContext = (LogContext) contextBuilder.buildMessage();
            }
            logMessage(flaggedEvent, logContext);
        } catch (Throwable th) {
            BillingHelper.logError("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Routes a named analytics event to one of two receivers. Events whose params carry "_o" equal
     * to "clx" go to primary, and all others go to secondary. An event without a name is dropped,
     * and a missing receiver is skipped.
     */
    public final void onAnalyticsEvent(int id, Bundle bundle) {
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String string = bundle.getString("name");
        if (string == null) {
            return;
        }
        Bundle eventParams = bundle.getBundle("params");
        // A missing params bundle is replaced with an empty one, so the origin lookup and the
        // receiver never see null.
        if (eventParams == null) {
            eventParams = new Bundle();
        }
        EventReceiver receiver = (EventReceiver) ("clx".equals(eventParams.getString("_o")) ? this.primary : this.secondary);
        if (receiver != null) {
            receiver.onEvent(string, eventParams);
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        LoadTarget activeLoad = ((LoadRequest) this.secondary).activeLoad;
        if (activeLoad == null || activeLoad != ((LoadTarget) this.primary)) {
            return;
        }
        ((LoadRequest) this.secondary).callback.onFetchFailed(((LoadRequest) this.secondary).originalKey, exc, ((LoadTarget) this.primary).fetcher, ((LoadTarget) this.primary).fetcher.getDataSource());
    }

    @Override
    public final void onDataReady(Object obj) {
        LoadTarget activeLoad = ((LoadRequest) this.secondary).activeLoad;
        if (activeLoad == null || activeLoad != ((LoadTarget) this.primary)) {
            return;
        }
        CacheStrategy cacheStrategy = ((LoadRequest) this.secondary).helper.cacheStrategy;
        if (obj != null && cacheStrategy.canCache(((LoadTarget) this.primary).fetcher.getDataSource())) {
            ((LoadRequest) this.secondary).dataToCache = obj;
            ((LoadRequest) this.secondary).callback.reschedule();
        } else {
            ((LoadRequest) this.secondary).callback.onFetchReady(((LoadTarget) this.primary).sourceKey, obj, ((LoadTarget) this.primary).fetcher, ((LoadTarget) this.primary).fetcher.getDataSource(), ((LoadRequest) this.secondary).originalKey);
        }
    }

    /**
     * Posts the outcome to the handler's thread. Status 0 posts the fetched value, and any other
     * status posts a runnable that carries only that status.
     */
    public final void postResult(RequestResult fetchResult) {
        int status = fetchResult.status;
        Handler handler = (Handler) this.secondary;
        PrivacySettingsSnapshot privacySettingsSnapshot = (PrivacySettingsSnapshot) this.primary;
        if (status == 0) {
            handler.post(new DispatchRunnable(17, privacySettingsSnapshot, fetchResult.value));
        } else {
            handler.post(new StatusRunnable(status, 1, privacySettingsSnapshot));
        }
    }

    /**
     * Creates the pending map on first use with a small initial size. Keys are compared by
     * identity, so two distinct but equal keys become separate entries until buildSnapshot merges
     * them.
     */
    public final void putEntry(AttributeKey attributeKey, Object obj) {
        if (((IdentityHashMap) this.secondary) == null) {
            this.secondary = new IdentityHashMap(1);
        }
        ((IdentityHashMap) this.secondary).put(attributeKey, obj);
    }

    /**
     * Lowers the entry's count of interested threads inside this object's monitor. When the count
     * reaches zero the entry is removed from the map and returned to the pool. The lock itself is
     * released after the monitor is left. Example: with a count of 2, the first release leaves 1
     * and keeps the entry, and the second release removes and recycles it.
     */
    public final void releaseLock(String safeKey) {
        LockEntry lockEntry;
        synchronized (this) {
            LockEntry found = (LockEntry) ((HashMap) this.primary).get(safeKey);
            ArgChecks.notNull(found, "Argument must not be null");
            lockEntry = found;
            int held = lockEntry.interestedThreads;
            // Releasing a key with no holders is rejected. A missing key fails in the earlier null
            // check.
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lockEntry.interestedThreads);
            }
            int remaining = held - 1;
            lockEntry.interestedThreads = remaining;
            if (remaining == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.primary).remove(safeKey);
                // Guards the map's invariant that each key maps to the entry whose count was just
                // lowered.
                if (!removed.equals(lockEntry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((LockPool) this.secondary).recycle(removed);
            }
        }
        lockEntry.lock.unlock();
    }

    /**
     * Copy-on-write: the current map is never changed in place. A new map without the key replaces
     * it, and only when the key is present, so a map shared with others stays intact.
     */
    public final void removeEntry(AttributeKey attributeKey) {
        if (((AttributeMap) this.primary).entries.containsKey(attributeKey)) {
            IdentityHashMap identityHashMap = new IdentityHashMap(((AttributeMap) this.primary).entries);
            identityHashMap.remove(attributeKey);
            this.primary = new AttributeMap(identityHashMap);
        }
        IdentityHashMap pendingEntries = (IdentityHashMap) this.secondary;
        if (pendingEntries != null) {
            pendingEntries.remove(attributeKey);
        }
    }

    /**
     * Decodes URL-safe Base64, decrypts with the keyset's hybrid primitive and no context info,
     * and reads the result as UTF-8. It returns null when the keyset failed to load or when
     * decryption or decoding to text throws.
     */
    public final String decrypt(String payload) {
        AndroidKeysetManager keysetManager = (AndroidKeysetManager) this.secondary;
        if (keysetManager == null) {
            android.util.Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to decrypt payload");
            return null;
        }
        try {
            synchronized (keysetManager) {
                return new String(((HybridDecrypt) ((AndroidKeysetManager) this.secondary).getKeysetHandle().getPrimitive(RegistryConfiguration.getConfiguration(), HybridDecrypt.class)).decryptWithContext(Base64.decode(payload, Base64.URL_SAFE), null), "UTF-8");
            }
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            android.util.Log.e("FirebearCryptoHelper", "Exception encountered while decrypting bytes:\n".concat(String.valueOf(e.getMessage())));
            return null;
        }
    }

    /** Looks up the backend factory registered for the name in the service's "backend:" metadata. */
    public final CctBackendFactory loadBackend(String str) {
        ReflectiveOperationException error;
        String concat;
        // The backend map is built once from the discovery service's metadata and kept in
        // secondary. Any lookup failure stores an empty map, so the metadata is not read again.
        if (((Map) this.secondary) == null) {
            Bundle bundle = null;
            Context context = (Context) this.primary;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    android.util.Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo == null) {
                        android.util.Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                android.util.Log.w("BackendRegistry", "Application info not found.");
            }
            Map backends;
            if (bundle == null) {
                android.util.Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                java.util.HashMap hashMap = new java.util.HashMap();
                for (String str2 : bundle.keySet()) {
                    Object obj = bundle.get(str2);
                    // Each "backend:" key names a class, and its value lists names for that class.
                    // Example: key "backend:pkg.Factory" with value "cct, legacy" maps both "cct"
                    // and "legacy" to "pkg.Factory".
                    if ((obj instanceof String) && str2.startsWith("backend:")) {
                        // The limit of -1 keeps trailing empty pieces, and the trim and isEmpty
                        // check drops them. If a name appears under two keys, the key iterated
                        // later wins.
                        for (String str3 : ((String) obj).split(",", -1)) {
                            String trim = str3.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, str2.substring(8));
                            }
                        }
                    }
                }
                backends = hashMap;
            }
            this.secondary = backends;
        }
        String str4 = (String) ((Map) this.secondary).get(str);
        if (str4 == null) {
            return null;
        }
        try {
            // Each call builds a new factory through the class's no-argument constructor. Every
            // reflection failure is logged and turned into null.
            return (CctBackendFactory) Class.forName(str4).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            error = e;
            concat = "Class " + str4 + " is not found.";
            android.util.Log.w("BackendRegistry", concat, error);
            return null;
        } catch (IllegalAccessException | InstantiationException e) {
            android.util.Log.w("BackendRegistry", "Could not instantiate " + str4 + ".", e);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException e) {
            error = e;
            concat = "Could not instantiate ".concat(str4);
            android.util.Log.w("BackendRegistry", concat, error);
            return null;
        }
    }

    /** Reads one constraint set from the parser and stores it under the id given by its "id" attribute. */
    public final void parseConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        PreferenceLoader preferenceLoader = new PreferenceLoader();
        int attributeCount = xmlResourceParser.getAttributeCount();
        int i = 0;
        // Only the first "id" attribute is used. The break after storing ends the loop, and if no
        // id attribute exists nothing is stored.
        while (i < attributeCount) {
            String attributeName = xmlResourceParser.getAttributeName(i);
            String attributeValue = xmlResourceParser.getAttributeValue(i);
            if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
                i++;
                continue;
            }
            int identifier;
            if (attributeValue.contains("/")) {
                // 47 is the code of '/'. A value like "@+id/name" is looked up by the part after
                // the slash in the app's package.
                identifier = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName());
            } else {
                identifier = -1;
            }
            if (identifier == -1) {
                // A value without a slash is parsed from its second character on. Example: "@7"
                // gives 7. A one-character value only logs an error and leaves the id at -1.
                if (attributeValue.length() > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            try {
                int eventType = xmlResourceParser.getEventType();
                ConstraintEntry constraintEntry = null;
                parsing:
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xmlResourceParser.next()) {
                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        xmlResourceParser.getName();
                    } else if (eventType == XmlPullParser.START_TAG) {
                        String name = xmlResourceParser.getName();
                        // Constraint, ConstraintOverride, Guideline and Barrier start a new entry.
                        // The remaining tags add to the open entry and throw with the line number
                        // when no entry is open.
                        switch (name) {
                            case "Constraint":
                                constraintEntry = PreferenceLoader.readConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                break;
                            case "ConstraintOverride":
                                constraintEntry = PreferenceLoader.readConstraint(context, Xml.asAttributeSet(xmlResourceParser), true);
                                break;
                            case "Guideline":
                                constraintEntry = PreferenceLoader.readConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                constraintEntry.layout.isGuideline = true;
                                break;
                            case "Barrier":
                                constraintEntry = PreferenceLoader.readConstraint(context, Xml.asAttributeSet(xmlResourceParser), false);
                                constraintEntry.layout.helperType = 1;
                                break;
                            case "PropertySet":
                                if (constraintEntry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                                constraintEntry.propertySet.loadProperties(context, Xml.asAttributeSet(xmlResourceParser));
                                break;
                            case "Transform":
                                if (constraintEntry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                                constraintEntry.transform.loadTransform(context, Xml.asAttributeSet(xmlResourceParser));
                                break;
                            case "Layout":
                                if (constraintEntry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                                constraintEntry.layout.loadLayout(context, Xml.asAttributeSet(xmlResourceParser));
                                break;
                            case "Motion":
                                if (constraintEntry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                                constraintEntry.motion.loadMotion(context, Xml.asAttributeSet(xmlResourceParser));
                                break;
                            case "CustomAttribute":
                            case "CustomMethod":
                                if (constraintEntry == null) {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                                MessageEntry.parse(context, xmlResourceParser, constraintEntry.customAttributes);
                                break;
                            default:
                                break;
                        }
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // End tags are matched in lower case with Locale.ROOT, so the match does
                        // not depend on the device locale. Start tags are matched with exact case.
                        String endName = xmlResourceParser.getName().toLowerCase(Locale.ROOT);
                        switch (endName) {
                            case "constraintset":
                                break parsing;
                            case "constraint":
                            case "constraintoverride":
                            case "guideline":
                                // Finished entries are keyed by their view id, so a later entry
                                // for the same view replaces the earlier one.
                                preferenceLoader.constraints.put(constraintEntry.viewId, constraintEntry);
                                constraintEntry = null;
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // XML and IO errors are only logged. The partly filled loader is still stored
                // under the id.
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            }
            ((SparseArray) this.secondary).put(identifier, preferenceLoader);
            break;
        }
    }

    @Override
    public final boolean encodeBitmap(Object obj, File file, EncodeOptions encodeOptions) {
        return ((ImageEncoder) this.secondary).encodeBitmap(new BitmapHolder((BitmapStore) this.primary, ((BitmapDrawable) ((ResourceRef) obj).get()).getBitmap()), file, encodeOptions);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            // checkNotNull throws when the failed task has no exception or the exception has no
            // message.
            Preconditions.checkNotNull(exception);
            String message = exception.getMessage();
            Preconditions.checkNotNull(message);
            return Tasks.forException(new AuthFailure(message));
        }
        RecaptchaConfigResponse config = (RecaptchaConfigResponse) task.getResult();
        String keyPath = config.getRecaptchaKey();
        boolean missing = Strings.isNullOrEmpty(keyPath);
        String tenant = (String) this.primary;
        if (missing) {
            return Tasks.forException(new AuthFailure("No Recaptcha Enterprise siteKey configured for tenant/project ".concat(String.valueOf(tenant))));
        }
        List parts = Splitter.onMatcher(CharMatcher.isChar('/')).splitToList(keyPath);
        String siteKey = null;
        if (parts.size() == 4) {
            siteKey = (String) parts.get(3);
        }
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException(new Exception("Invalid siteKey format ".concat(String.valueOf(keyPath))));
        }
        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant ".concat(String.valueOf(tenant)));
        }
        AlertSettings alertSettings = (AlertSettings) this.secondary;
        alertSettings.siteConfig = config;
        AppInstance appInstance = (AppInstance) alertSettings.app;
        // The app must still be alive before its context is used to create the reCAPTCHA client.
        appInstance.ensureAlive();
        Task<RecaptchaTasksClient> tasksClient = Recaptcha.getTasksClient((Application) appInstance.context, siteKey);
        ((HashMap) alertSettings.clients).put(tenant, tasksClient);
        return tasksClient;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        Task whenAll;
        SettingsSnapshot settingsSnapshot = (SettingsSnapshot) obj;
        String sessionId = null;
        if (settingsSnapshot == null) {
            android.util.Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            whenAll = Tasks.forResult(null);
        } else {
            CrashTask crashTask = (CrashTask) this.secondary;
            Task task = CrashController.pendingTask(crashTask.controller);
            CrashController crashController = crashTask.controller;
            FirestoreRepository firestoreRepository = crashController.repository;
            WorkerQueue workerQueue = crashController.workers.common;
            if (crashTask.includeSession) {
                sessionId = (String) this.primary;
            }
            whenAll = Tasks.whenAll(task, firestoreRepository.sendReports(sessionId, workerQueue));
        }
        return whenAll;
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            case 28:
                return "Request{url=" + ((RequestUrl) this.primary) + "}";
            default:
                return super.toString();
        }
    }
}
