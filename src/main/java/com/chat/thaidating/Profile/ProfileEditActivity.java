package com.chat.thaidating.Profile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.R;

import java.util.HashMap;
import java.util.Map;

/** Editing the own profile: choice and text fields, saved one by one. */
public final class ProfileEditActivity extends AppCompatActivity {
    public static int screenCode;

    public final Map<String, String[]> options = new HashMap<>();
    public Binding binding;
    public Toast toast;
    public Map<String, Object> profileData;

    /** Binding of layout activity_profile_edit. */
    public static final class Binding {
        public TextView maritalText;
        public TextView jobtitleText;
        public TextView companyText;
        public TextView lookingText;
        public TextView seekingText;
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
        options.put("user_marital", getResources().getStringArray(R.array.profile_marital));
        options.put("user_looking", getResources().getStringArray(R.array.profile_looking));
        options.put("user_seeking", getResources().getStringArray(R.array.profile_seeking));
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
    }

    public void updateField(String key, String value) {
    }

    public void applyProfileData(Map<String, Object> data) {
        profileData = data;
        if (data == null || binding == null) return;
        setText(binding.maritalText, data.get("user_marital"));
        setText(binding.jobtitleText, data.get("user_jobtitle"));
        setText(binding.companyText, data.get("user_company"));
        setText(binding.lookingText, data.get("user_looking"));
        setText(binding.seekingText, data.get("user_seeking"));
    }

    private static void setText(TextView view, Object value) {
        view.setText(value != null ? value.toString() : "");
    }
}
