package com.chat.thaidating.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ProfileBinding;
import app.profile.ProfileClickListener;
import app.profile.ProfileRepository;
import app.profile.ProfileDisplayListener;
import app.profile.ProfileTaskListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.thaidating.Message.MessageActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.ReportActivity;
import com.chat.thaidating.java.Carousel;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's profile (extra "user_uid"; the own one when it is the signed-in uid): photos, details, the message
 * button, and a menu to unmatch, block/unblock, hide/unhide, favourite/unfavourite and report.
 */
public final class ProfileActivity extends AppCompatActivity {

    public boolean matched;
    public boolean blocked;
    public boolean hidden;
    public boolean favored;
    public boolean loadFailed;
    public boolean chatLocked;
    public boolean isOwnProfile;
    public ProfileBinding binding;
    public Map profileData;
    public final ArrayList<String> photoUrls = new ArrayList<>();
    public Carousel imagePager;
    public RequestManager requestManager;
    public ListenerRegistration profileListener;
    public ProfileRepository userStore;
    public FirebaseFirestore firestore;
    public String profileUserId;
    public String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        binding = ProfileBinding.bind(findViewById(android.R.id.content));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        currentUserId = user != null ? user.getUid() : null;
        profileUserId = getIntent().getStringExtra("user_uid");
        if (profileUserId == null) profileUserId = currentUserId;
        isOwnProfile = profileUserId != null && profileUserId.equals(currentUserId);
        chatLocked = isOwnProfile;
        firestore = FirebaseFirestore.getInstance();
        userStore = ProfileRepository.getInstance(this);
        requestManager = Glide.with(this);
        imagePager = new Carousel(this);
        binding.carouselFrame.addView(imagePager);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 0));
        binding.messageButton.setOnClickListener(new ProfileClickListener(this, 1));
        binding.messageButton.setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);
        if (!isOwnProfile && currentUserId != null) {
            userStore.loadProfile(currentUserId, new ProfileDisplayListener(this, 2));
            DocumentReference me = firestore.collection("users").document(currentUserId);
            Tasks.whenAllSuccess(me.collection("block").document(profileUserId).get(), me.collection("hidden").document(profileUserId).get(),
                    me.collection("favors").document(profileUserId).get()).addOnSuccessListener(new ProfileDisplayListener(this, 3));
        }
        userStore.loadProfile(profileUserId, new ProfileDisplayListener(this, 1));
    }

    @Override
    protected void onDestroy() {
        if (profileListener != null) {
            profileListener.remove();
            profileListener = null;
        }
        super.onDestroy();
    }

    public String getProfileValue(String key) {
        Object value = profileData != null ? profileData.get(key) : null;
        return value != null ? value.toString() : null;
    }

    public void bindDetail(TextView text, String key, View layout) {
        String value = getProfileValue("user_" + key);
        if (TextUtils.isEmpty(value)) {
            layout.setVisibility(View.GONE);
        } else {
            text.setText(value);
            layout.setVisibility(View.VISIBLE);
        }
    }

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showError(Exception e) {
        Toast.makeText(this, e != null && e.getMessage() != null ? e.getMessage() : getString(R.string.profile_load_failed),
                Toast.LENGTH_SHORT).show();
    }

    public void updateMenu() {
        invalidateOptionsMenu();
    }

    public void openChat() {
        startActivity(new Intent(this, MessageActivity.class).putExtra("user_uid", profileUserId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isOwnProfile) return false;
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.profile_menu_unmatch);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.profile_menu_block);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.profile_menu_hide);
        menu.add(Menu.NONE, 4, Menu.NONE, R.string.profile_menu_favorite);
        menu.add(Menu.NONE, 5, Menu.NONE, R.string.profile_menu_report);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isOwnProfile) return false;
        menu.findItem(1).setVisible(matched);
        menu.findItem(2).setTitle(blocked ? R.string.profile_menu_unblock : R.string.profile_menu_block);
        menu.findItem(3).setTitle(hidden ? R.string.profile_menu_unhide : R.string.profile_menu_hide);
        menu.findItem(4).setTitle(favored ? R.string.profile_menu_unfavorite : R.string.profile_menu_favorite);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (currentUserId == null || profileUserId == null) return super.onOptionsItemSelected(item);
        DocumentReference me = firestore.collection("users").document(currentUserId);
        switch (item.getItemId()) {
            case 1:
                WriteBatch unmatch = firestore.batch();
                unmatch.delete(me.collection("matches").document(profileUserId));
                unmatch.delete(firestore.collection("users").document(profileUserId).collection("matches").document(currentUserId));
                unmatch.commit().addOnCompleteListener(new ProfileTaskListener(this, 0));
                return true;
            case 2:
                toggle(me.collection("block"), blocked, 1, 5, "block_uid", profileUserId, "block_on", FieldValue.serverTimestamp(),
                        "block_nm", getProfileValue("user_name"), "block_im", getProfileValue("user_thumb"));
                return true;
            case 3:
                toggle(me.collection("hidden"), hidden, 3, 4, "hidden_uid", profileUserId);
                return true;
            case 4:
                toggle(me.collection("favors"), favored, 7, 6, "favor_on", FieldValue.serverTimestamp(),
                        "favor_nm", getProfileValue("user_name"), "favor_im", getProfileValue("user_thumb"));
                return true;
            case 5:
                String name = getProfileValue("user_name");
                String thumb = getProfileValue("user_thumb");
                startActivity(new Intent(this, ReportActivity.class).putExtra("report_user", profileUserId)
                        .putExtra("report_text", name != null ? name : "").putExtra("report_image", thumb != null ? thumb : ""));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /** Deletes this user's document in the collection when set, else writes it with the key/value fields. */
    public void toggle(CollectionReference collection, boolean set, int deletedKind, int writtenKind, Object... fields) {
        DocumentReference doc = collection.document(profileUserId);
        if (set) {
            doc.delete().addOnCompleteListener(new ProfileTaskListener(this, deletedKind));
            return;
        }
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
        doc.set(data).addOnCompleteListener(new ProfileTaskListener(this, writtenKind));
    }
}
