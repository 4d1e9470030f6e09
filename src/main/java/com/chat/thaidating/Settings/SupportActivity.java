package com.chat.thaidating.Settings;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.SupportCheckListener;
import app.listeners.SupportClickListener;

public class SupportActivity extends AppCompatActivity {
    public static final class Binding {
        public Object messageInput;
        public Object sendButton;
    }

    public Binding binding;
    public final SparseBooleanArray checkedTopics = new SparseBooleanArray();
    public String[] topics;
    public String selectedTopics = "";
    public final AtomicBoolean sending = new AtomicBoolean();
    public String userId;
    public String userName;
    public FirebaseFirestore firestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        userId = user != null ? user.getUid() : null;
        firestore = FirebaseFirestore.getInstance();
        if (userId != null) firestore.collection("users").document(userId).get()
                .addOnSuccessListener(this, doc -> userName = doc.getString("user_name"));
        topics = getResources().getStringArray(R.array.support_topics);
        Binding views = new Binding();
        views.messageInput = findViewById(R.id.support_message_input);
        views.sendButton = findViewById(R.id.support_send_button);
        binding = views;
        LinearLayout list = findViewById(R.id.support_topics);
        for (int i = 0; i < topics.length; i++) {
            CheckBox box = new CheckBox(this);
            box.setText(topics[i]);
            box.setOnCheckedChangeListener(new SupportCheckListener(this, i));
            list.addView(box);
        }
        ((Button) views.sendButton).setOnClickListener(new SupportClickListener(this, 1));
        ((Toolbar) findViewById(R.id.support_toolbar)).setNavigationOnClickListener(new SupportClickListener(this, 0));
    }
}
