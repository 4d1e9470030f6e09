package app.profile;

import app.callbacks.AdminCheckCallback;
import app.callbacks.TaskSourceFailureListener;
import app.onboarding.PhotoUploadFragment;

import com.chat.thaidating.Register.RegistrationIntroActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StorageReference;

/**
 * The registration photo's uploads. One size stored: its download URL goes into users/{uid} (AdminCheckCallback's
 * photo branch), which completes {@code tcs}. All three sizes done (kind 2): the app opens, or the error shows.
 */
public final class UploadCompleteListener implements OnSuccessListener, OnCompleteListener {
    public final PhotoUploadFragment fragment;
    public final StorageReference ref;
    public final String pictureKey;
    public final String userId;
    public final TaskCompletionSource tcs;
    public final Task[] uploads;
    public final int kind;

    public UploadCompleteListener(PhotoUploadFragment fragment, StorageReference ref, String pictureKey, String userId,
                                  TaskCompletionSource tcs) {
        this.fragment = fragment;
        this.ref = ref;
        this.pictureKey = pictureKey;
        this.userId = userId;
        this.tcs = tcs;
        this.uploads = null;
        this.kind = 0;
    }

    public UploadCompleteListener(PhotoUploadFragment fragment, Task thumb, Task image, Task cover, int kind) {
        this.fragment = fragment;
        this.ref = null;
        this.pictureKey = null;
        this.userId = null;
        this.tcs = null;
        this.uploads = new Task[]{thumb, image, cover};
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object snapshot) {
        ref.getDownloadUrl()
                .addOnSuccessListener(new AdminCheckCallback(fragment, pictureKey, userId, tcs, 4))
                .addOnFailureListener(new TaskSourceFailureListener(1, tcs));
    }

    @Override
    public void onComplete(Task all) {
        for (Task upload : uploads) {
            if (!upload.isSuccessful()) {
                Exception e = upload.getException();
                fragment.showUploadError(e != null && e.getMessage() != null ? e.getMessage() : "Upload failed");
                return;
            }
        }
        fragment.dismissLoadingDialog();
        RegistrationIntroActivity host = (RegistrationIntroActivity) fragment.getActivity();
        if (host != null) host.finishRegistration();
    }
}
