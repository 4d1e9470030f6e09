package com.chat.thaidating.Legals;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.FailureListener;

public class PolicyActivity extends AppCompatActivity {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        contentText = findViewById(R.id.legal_text);
        Toolbar toolbar = findViewById(R.id.legal_toolbar);
        toolbar.setTitle(R.string.policy_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        Tasks.call(executor, () -> getString(R.string.policy_text))
                .addOnSuccessListener(this, text -> contentText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)))
                .addOnFailureListener(this, new FailureListener(this, 12));
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
