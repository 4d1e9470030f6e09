package com.chat.thaidating.Profile;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.profile.ProfileEditClickListener;
import app.listeners.UiTaskRunnable;
import app.profile.ProfileFieldResources;
import app.profile.ProfileKeys;
import app.profile.ProfileRepository;
import app.shared.RepositoryHolder;

import com.bumptech.glide.Glide;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Editing the own profile: choice and text fields and the 9 photos, each saved to users/{uid} and the profile cache. */
public final class ProfileEditActivity extends AppCompatActivity {

    public final Map<String, String[]> options = new HashMap<>();
    public Binding binding;
    public Toast toast;
    public Map<String, Object> profileData;
    public final String[] photos = new String[9];
    public ProfileRepository userStore;
    public FirebaseFirestore firestore;
    public String currentUserId;
    public ActivityResultLauncher<String> photoPicker;
    public int photoSlot;

    /** Binding of layout activity_profile_edit. */
    public static final class Binding {
        public TextView maritalText;
        public TextView jobtitleText;
        public TextView companyText;
        public TextView lookingText;
        public TextView seekingText;
        public final ImageView[] photoViews = new ImageView[9];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        binding = new Binding();
        binding.maritalText = findViewById(R.id.edit_marital_text);
        binding.jobtitleText = findViewById(R.id.edit_jobtitle_text);
        binding.companyText = findViewById(R.id.edit_company_text);
        binding.lookingText = findViewById(R.id.edit_looking_text);
        binding.seekingText = findViewById(R.id.edit_seeking_text);
        for (int i = 0; i < binding.photoViews.length; i++) {
            binding.photoViews[i] = findViewById(ProfileFieldResources.labelIds[i]);
            binding.photoViews[i].setOnClickListener(new ProfileEditClickListener(this, 6));
        }
        options.put("user_marital", getResources().getStringArray(R.array.profile_marital));
        options.put("user_looking", getResources().getStringArray(R.array.profile_looking));
        options.put("user_seeking", getResources().getStringArray(R.array.profile_seeking));
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPhotoPicked);
        findViewById(R.id.edit_marital_row).setOnClickListener(new ProfileEditClickListener(this, 0));
        findViewById(R.id.edit_jobtitle_row).setOnClickListener(new ProfileEditClickListener(this, 1));
        findViewById(R.id.edit_company_row).setOnClickListener(new ProfileEditClickListener(this, 2));
        findViewById(R.id.edit_back).setOnClickListener(new ProfileEditClickListener(this, 3));
        findViewById(R.id.edit_looking_row).setOnClickListener(new ProfileEditClickListener(this, 4));
        findViewById(R.id.edit_seeking_row).setOnClickListener(new ProfileEditClickListener(this, 5));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        currentUserId = user != null ? user.getUid() : null;
        firestore = FirebaseFirestore.getInstance();
        userStore = ProfileRepository.getInstance(this);
        userStore.loadProfile(currentUserId, data -> applyProfileData((Map<String, Object>) data));
    }

    public void showChoiceDialog(String[] items, TextView target, String key, String title) {
        new AlertDialog.Builder(this).setTitle(title).setItems(items, (dialog, which) -> {
            target.setText(items[which]);
            updateField(key, items[which]);
        }).show();
    }

    public void showInputDialog(TextView target, String key, String title, int kind) {
        EditText input = new EditText(this);
        input.setSingleLine(kind == 1);
        input.setText(target.getText());
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String value = input.getText().toString().trim();
                    if (!value.isEmpty()) {
                        target.setText(value);
                        updateField(key, value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void setPhoto(int index, String url) {
        photos[index] = url;
        ImageView view = binding.photoViews[index];
        if (view != null && url != null && !url.isEmpty() && !url.equals("cover")) {
            Glide.with(this).load(url).centerCrop().into(view);
        }
    }

    /** A photo slot was tapped: pick an image for it. */
    public void pickPhoto(View slot) {
        photoSlot = Arrays.asList(binding.photoViews).indexOf(slot);
        photoPicker.launch("image/*");
    }

    /** The picked image shows in its slot, goes to Storage ({uid}/images/) and its URL to user_cover..user_cover8. */
    public void onPhotoPicked(Uri uri) {
        if (uri == null || currentUserId == null) return;
        int slot = photoSlot;
        new UiTaskRunnable(this, uri, slot, 7).run();
        String key = "user_" + ProfileKeys.coverKeys[slot];
        StorageReference ref = FirebaseStorage.getInstance().getReference()
                .child(currentUserId + "/images/" + ProfileKeys.coverKeys[slot] + "_" + currentUserId + ".jpg");
        RepositoryHolder.instance.submit(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                Bitmap bitmap = RepositoryHolder.instance.decodeBitmap(this, uri);
                if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            } catch (IOException ignored) {
            }
            if (out.size() == 0) {
                runOnUiThread(new UiTaskRunnable(this, R.string.profile_photo_failed, 5, this));
                return;
            }
            ref.putBytes(out.toByteArray())
                    .continueWithTask(t -> t.isSuccessful() ? ref.getDownloadUrl() : Tasks.<Uri>forException(t.getException()))
                    .addOnCompleteListener(this, (Task<Uri> task) -> {
                        if (!task.isSuccessful()) {
                            new UiTaskRunnable(this, R.string.profile_photo_failed, 5, this).run();
                            return;
                        }
                        new UiTaskRunnable(this, task.getResult().toString(), slot, 6).run();
                        updateField(key, task.getResult().toString());
                    });
        }, 8);
    }

    /** Saves one field to users/{uid}; the cached profile follows once the write is done. */
    public void updateField(String key, String value) {
        if (currentUserId == null) return;
        Map<String, Object> change = Collections.singletonMap(key, value);
        firestore.collection("users").document(currentUserId).update(change).addOnCompleteListener(this, (Task<Void> task) -> {
            if (task.isSuccessful()) {
                userStore.updateProfile(currentUserId, change, null);
            } else {
                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), R.string.profile_save_failed, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(R.string.profile_save_failed);
                }
                toast.show();
            }
        });
    }

    public void applyProfileData(Map<String, Object> data) {
        profileData = data;
        if (data == null || binding == null) return;
        setText(binding.maritalText, data.get("user_marital"));
        setText(binding.jobtitleText, data.get("user_jobtitle"));
        setText(binding.companyText, data.get("user_company"));
        setText(binding.lookingText, data.get("user_looking"));
        setText(binding.seekingText, data.get("user_seeking"));
        for (int i = 0; i < ProfileKeys.coverKeys.length; i++) {
            Object url = data.get("user_" + ProfileKeys.coverKeys[i]);
            setPhoto(i, url != null ? url.toString() : null);
        }
    }

    private static void setText(TextView view, Object value) {
        view.setText(value != null ? value.toString() : "");
    }
}
