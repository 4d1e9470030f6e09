/*
 * Uploads one bitmap as three square JPEG images to Firebase Storage for a user and tracks them as
 * a group. initServices, run from the inherited onViewCreated, opens Firestore and the Storage
 * root, and then setupListeners wires the button to a FragmentClickListener. uploadAllImages
 * starts three uploadImage calls and, once every task has finished, hands all three to an
 * UploadCompleteListener. Each uploadImage returns a task backed by a TaskCompletionSource that
 * its success and failure listeners receive.
 */
package app.onboarding;

import app.callbacks.TaskSourceFailureListener;
import app.util.ReactiveObservable;
import app.clicks.FragmentClickListener;
import app.privacy.PrivacySettingsSnapshot;
import app.profile.UploadCompleteListener;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;

public final class PhotoUploadFragment extends LoadingFragment {
    public PrivacySettingsSnapshot binding;
    public FirebaseFirestore firestore;
    public StorageReference storage;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_photo, container, false);
        // id tracks which lookup is running so the exception names the missing view. The title and
        // subtitle are only checked for presence.
        int id = R.id.btn_register_photo;
        Button googleButton = (Button) ReactiveObservable.findChildViewById(view, R.id.btn_register_photo);
        if (googleButton != null) {
            id = R.id.layout_register_photo;
            if (ReactiveObservable.findChildViewById(view, R.id.layout_register_photo) != null) {
                ScrollView root = (ScrollView) view;
                if (ReactiveObservable.findChildViewById(view, R.id.text_step_title) != null) {
                    if (ReactiveObservable.findChildViewById(view, R.id.text_step_subtitle) != null) {
                        binding = new PrivacySettingsSnapshot(root, googleButton);
                        return root;
                    }
                    id = R.id.text_step_subtitle;
                } else {
                    id = R.id.text_step_title;
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void initServices() {
        firestore = FirebaseFirestore.getInstance();
        // Storage root that uploadImage builds its paths from, so uploads need this to have run
        // first.
        storage = FirebaseStorage.getInstance().getReference();
    }

    @Override
    public final void setupListeners() {
        ((Button) binding.googleSignInButton).setOnClickListener(new FragmentClickListener(this, 4));
    }

    /**
     * All three uploads start at once, and none waits for another. whenAllComplete finishes after
     * every task ends, whether it succeeded or failed, so the final listener sees all three
     * outcomes.
     */
    public final void uploadAllImages(String userId, Bitmap bitmap) {
        // Upload thumbnail (100x100)
        Task<Void> thumbTask = uploadImage(userId, bitmap, 100, "thumb_", "user_thumb");

        // Upload profile image (300x300)
        Task<Void> profileTask = uploadImage(userId, bitmap, 300, "image_", "user_image");

        // Upload cover image (400x400)
        Task<Void> coverTask = uploadImage(userId, bitmap, 400, "cover_", "user_cover");

        // Track all uploads
        Tasks.whenAllComplete(thumbTask, profileTask, coverTask)
                .addOnCompleteListener(new UploadCompleteListener(this, thumbTask, profileTask, coverTask, 2));
    }

    public final void showUploadError(String message) {
        // The dialog closes even when the fragment is detached; only the snackbar needs the
        // fragment to be added.
        dismissLoadingDialog();
        if (isAdded()) {
            showSnackbar(message.concat(" - Please check your connection and try again"));
        }
    }

    public final Task uploadImage(String userId, Bitmap original, int size, String prefix, String pictureKey) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Scaled to size by size, so a non-square source is stretched rather than cropped.
        Bitmap scaled = Bitmap.createScaledBitmap(original, size, size, true);
        // Encoded as JPEG at quality 75 into memory, and the bytes are uploaded in one call below.
        scaled.compress(Bitmap.CompressFormat.JPEG, 75, baos);

        // The path is <userId>/images/<prefix><userId>.jpg, so user u1 with prefix thumb_ gives
        // u1/images/thumb_u1.jpg. A repeat upload for the same user and prefix targets the same
        // object.
        final StorageReference imageRef = storage.child(userId).child("images").child(prefix + userId + ".jpg");

        // Upload; on success the listener gets the reference and picture key
        UploadTask uploadTask = imageRef.putBytes(baos.toByteArray());
        uploadTask.addOnSuccessListener(
                new UploadCompleteListener(this, imageRef, pictureKey, userId, taskCompletionSource)
        );

        // Handle upload failure
        uploadTask.addOnFailureListener(
                new TaskSourceFailureListener(1, taskCompletionSource)
        );

        // The caller gets the source's task rather than the UploadTask, so its outcome is whatever
        // the listeners set on the source.
        return taskCompletionSource.getTask();
    }
}
