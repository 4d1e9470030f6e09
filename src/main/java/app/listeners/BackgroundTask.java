package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.ArrayMap;

import app.chat.UploadErrorReporter;
import app.tasks.ChatHolder;
import app.matching.DataRepository;
import app.common.FirestoreRepository;
import com.chat.thaidating.Settings.AccountSettings;
import com.chat.thaidating.Settings.NotificationActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.core.ComponentProvider;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Iterator;

public final class BackgroundTask implements Runnable {
    public final int kind;

    public final Object target;

    public final Object payload;

    public final Object input;

    public final Object source;

    public final Object extra;

    public BackgroundTask(Object target, Object payload, Object input, Object source, Object extra, int kind) {
        this.kind = kind;
        this.target = target;

        this.payload = payload;
        this.input = input;
        this.source = source;
        this.extra = extra;
    }

    public BackgroundTask(FirestoreRepository firestoreRepo, Context ctx, Uri uri, ChatHolder holder, String storagePath) {
        this.kind = 4;
        this.target = firestoreRepo;
        this.input = ctx;
        this.source = uri;
        this.extra = holder;
        this.payload = storagePath;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String key = (String) this.payload;
                String value = (String) this.input;
                String key2 = (String) this.source;
                String value2 = (String) this.extra;
                AccountSettings accountSettings = (AccountSettings) this.target;
                softcache.SoftCache cache = accountSettings.fieldsCache;
                try {
                    WriteBatch batch = FirebaseFirestore.getInstance().batch();
                    ArrayMap<String, Object> data = (ArrayMap) cache.get();
                    if (data == null) {
                        data = new ArrayMap(2);
                    }
                    data.put(key, value);
                    data.put(key2, value2);
                    batch.update(accountSettings.userDoc, data);
                    Tasks.await(batch.commit());
                    cache.set(data);
                } catch (Exception e) {
                    accountSettings.showMessage(com.chat.thaidating.R.string.profile_save_failed);
                }
                break;
            case 1:
                NotificationActivity notificationActivity = (NotificationActivity) this.target;
                String matchAlert = (String) this.payload;
                String chatAlert = (String) this.input;
                String likeAlert = (String) this.source;
                String visitAlert = (String) this.extra;
                SharedPreferences.Editor editor = notificationActivity.prefs.edit();
                editor.putBoolean("alert_match", "yes".equals(matchAlert));
                editor.putBoolean("alert_chats", "yes".equals(chatAlert));
                editor.putBoolean("alert_likes", "yes".equals(likeAlert));
                editor.putBoolean("alert_visits", "yes".equals(visitAlert));
                editor.apply();
                break;
            case 2:
                DataRepository dataRepository = (DataRepository) this.target;
                Iterator<QueryDocumentSnapshot> it = ((QuerySnapshot) this.payload).iterator();
                HashSet blocked = (HashSet) this.input;
                while (it.hasNext()) {
                    blocked.add(it.next().getId());
                }
                Iterator<QueryDocumentSnapshot> it2 = ((QuerySnapshot) this.source).iterator();
                while (it2.hasNext()) {
                    blocked.add(it2.next().getId());
                }
                DataRepository.mainHandler.post(new TaskReporter(dataRepository, blocked, (Runnable) this.extra));
                break;
            case 3:
                FirestoreClient.initialize((FirestoreClient) this.target, (TaskCompletionSource) this.payload, (Context) this.input, (ComponentProvider) this.source, (GrpcMetadataProvider) this.extra);
                break;
            default:
                // Decode, downscale to at most 1080px, compress to JPEG and upload
                FirestoreRepository firestoreRepository = (FirestoreRepository) this.target;
                Context c = (Context) this.input;
                Uri uri = (Uri) this.source;
                ChatHolder holder = (ChatHolder) this.extra;
                String path = (String) this.payload;
                Handler handler = firestoreRepository.mainHandler;
                try {
                    Bitmap bm = firestoreRepository.decodeBitmap(c, uri);
                    if (bm == null) {
                        handler.post(new UploadErrorReporter(holder, 2));
                        return;
                    }
                    int w = bm.getWidth();
                    int h = bm.getHeight();
                    if (w > 1080 || h > 1080) {
                        float ratio = Math.min(1080.0f / w, 1080.0f / h);
                        int nw = Math.round(w * ratio);
                        int nh = Math.round(h * ratio);
                        Bitmap scaled = Bitmap.createScaledBitmap(bm, nw, nh, true);
                        if (scaled != bm) bm.recycle();
                        bm = scaled;
                    }
                    ByteArrayOutputStream baos = firestoreRepository.outputStream;
                    baos.reset();
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] data = baos.toByteArray();
                    bm.recycle();
                    if (data.length == 0) {
                        handler.post(new UploadErrorReporter(holder, 3));
                        return;
                    }
                    firestoreRepository.upload(data, path, holder);
                } catch (java.lang.OutOfMemoryError oom) {
                    handler.post(new UploadErrorReporter(holder, 4));
                } catch (Exception e) {
                    handler.post(new UploadErrorReporter(holder, 5));
                }
                break;
        }
    }
}
