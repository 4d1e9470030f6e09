package com.chat.thaidating.Register;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.chat.thaidating.R;

/** Registration: a pager of steps (name, email, password, birthday, gender, account, photo) with a Next button. */
public final class RegistrationIntroActivity extends AppCompatActivity {
    public int currentPage;
    public ViewPager pager;
    public TextView stepText;
    public Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        pager = findViewById(R.id.register_pager);
        stepText = findViewById(R.id.register_step);
        nextButton = findViewById(R.id.register_next);
        updatePage();
    }

    public void updatePage() {
        stepText.setText((currentPage + 1) + " / 7");
    }
}
