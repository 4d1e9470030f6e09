package com.chat.thaidating.Profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ProfileBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chat.thaidating.R;

import java.util.ArrayList;
import java.util.Map;

/** Another user's (or the own) profile: photos, details, the message button and the block/match menu. */
public final class ProfileActivity extends AppCompatActivity {
    public static int screenCode;

    public boolean matched;
    public boolean blocked;
    public boolean hidden;
    public boolean loadFailed;
    public boolean chatLocked;
    public boolean isOwnProfile;
    public ProfileBinding binding;
    public Map profileData;
    public final ArrayList<String> photoUrls = new ArrayList<>();
    public RequestManager requestManager;
    public String profileUserId;
    public String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        binding = ProfileBinding.bind(findViewById(android.R.id.content));
        profileUserId = getIntent().getStringExtra("user_uid");
        requestManager = Glide.with(this);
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
    }
}
