package com.chat.thaidating.Start;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.R;

/** The launcher: a signed-in user goes on to the tabs, a signed-out one signs in here or registers. */
public final class StartActivity extends AppCompatActivity {

    public static int requestCode;

    public EditText emailInput;
    public EditText passwordInput;
    public Button signInButton;
    public Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        emailInput = findViewById(R.id.start_email);
        passwordInput = findViewById(R.id.start_password);
        signInButton = findViewById(R.id.start_sign_in);
        registerButton = findViewById(R.id.start_register);
    }
}
