package com.chat.thaidating.Start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.FailureListener;

import com.chat.thaidating.Main.MainActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Register.RegistrationIntroActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/** The launcher: a signed-in user goes on to the tabs, a signed-out one signs in here or registers. */
public final class StartActivity extends AppCompatActivity implements View.OnClickListener, OnSuccessListener<AuthResult> {

    public FirebaseAuth auth;
    public EditText emailInput;
    public EditText passwordInput;
    public Button signInButton;
    public Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_start);
        emailInput = findViewById(R.id.start_email);
        passwordInput = findViewById(R.id.start_password);
        signInButton = findViewById(R.id.start_sign_in);
        registerButton = findViewById(R.id.start_register);
        signInButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start_register) {
            startActivity(new Intent(this, RegistrationIntroActivity.class));
            return;
        }
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.start_fill_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        auth.signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(this, this)
                .addOnFailureListener(this, new FailureListener(this, 5));
    }

    @Override
    public void onSuccess(AuthResult result) {
        openMain();
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
