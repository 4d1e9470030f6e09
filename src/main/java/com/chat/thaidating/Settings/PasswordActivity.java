package com.chat.thaidating.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.listeners.PasswordFailureListener;
import app.listeners.PasswordSaveSuccessListener;
import app.listeners.TextChangeWatcher;

public class PasswordActivity extends AppCompatActivity {
    public static final class Binding {
        public Object passwordInput;
        public Object confirmInput;
        public Object saveButton;
        public Object progress;
    }

    public final Binding binding = new Binding();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public FirebaseFirestore firestore;
    public String userId;
    public String accountName;
    public String accountKey;
    public CharSequence shortPasswordError;
    public CharSequence mismatchError;
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> finish());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        userId = user != null ? user.getUid() : null;
        Intent intent = getIntent();
        accountName = intent.getStringExtra(AccountSettings.detailKeys[5]);
        accountKey = intent.getStringExtra(AccountSettings.detailKeys[6]);
        if (accountName == null && user != null) accountName = user.getEmail();
        shortPasswordError = getString(R.string.password_too_short);
        mismatchError = getString(R.string.password_mismatch);
        binding.passwordInput = findViewById(R.id.password_input);
        binding.confirmInput = findViewById(R.id.password_confirm_input);
        binding.saveButton = findViewById(R.id.password_save_button);
        binding.progress = findViewById(R.id.password_progress);
        ((TextInputEditText) binding.passwordInput).addTextChangedListener(new TextChangeWatcher(this, 0));
        ((TextInputEditText) binding.confirmInput).addTextChangedListener(new TextChangeWatcher(this, 0));
        ((Button) binding.saveButton).setEnabled(false);
        ((Button) binding.saveButton).setOnClickListener(v -> save());
    }

    public void save() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        CharSequence text = ((TextInputEditText) binding.passwordInput).getText();
        String password = text == null ? "" : text.toString().trim();
        if (user == null || userId == null || accountName == null || accountKey == null) {
            showMessage(R.string.current_password_wrong);
            return;
        }
        ((Button) binding.saveButton).setEnabled(false);
        ((View) binding.progress).setVisibility(View.VISIBLE);
        user.reauthenticate(EmailAuthProvider.getCredential(accountName, accountKey))
                .addOnSuccessListener(new PasswordSaveSuccessListener(this, password, 0))
                .addOnFailureListener(new PasswordFailureListener(this, 1));
    }

    public void hideProgress() {
        ((View) binding.progress).setVisibility(View.GONE);
        ((Button) binding.saveButton).setEnabled(true);
    }

    public void showMessage(int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
