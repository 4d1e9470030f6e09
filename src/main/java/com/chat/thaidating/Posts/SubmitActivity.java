package com.chat.thaidating.Posts;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import app.listeners.TextChangeWatcher;
import app.posts.SubmitViews;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The composer of a new post: up to 499 characters (a counter shows how many), stored in posts/{auto} under the
 * signed-in user's name; a published post answers RESULT_OK.
 */
public final class SubmitActivity extends AppCompatActivity {

    public static final int MAX_LENGTH = 499;

    public FirebaseFirestore firestore;
    public String userId;
    public String userName;
    public String userThumb;
    public EditText input;
    public SubmitViews views;
    public boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_submit);
        firestore = FirebaseFirestore.getInstance();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            finish();
            return;
        }
        userId = user.getUid();
        input = findViewById(R.id.submit_input);
        views = new SubmitViews(input, findViewById(R.id.submit_counter));
        input.addTextChangedListener(new TextChangeWatcher(this, 3));
        findViewById(R.id.submit_back).setOnClickListener(v -> finish());
        findViewById(R.id.submit_send).setOnClickListener(v -> submit());
        firestore.collection("users").document(userId).get().addOnSuccessListener(this, doc -> {
            userName = doc.getString("user_name");
            userThumb = doc.getString("user_thumb");
        });
    }

    public void submit() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.posts_empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        if (text.length() > MAX_LENGTH) {
            Toast.makeText(this, R.string.posts_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        if (sending) {
            return;
        }
        if (userName == null) { // the author's name and photo have not been read (yet)
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        sending = true;
        Map<String, Object> post = new HashMap<>();
        post.put("post_user", userId);
        post.put("post_uname", userName);
        post.put("post_uthumb", userThumb);
        post.put("post_texts", text);
        post.put("post_image", "");
        post.put("post_date", new Date());
        firestore.collection("posts").add(post).addOnSuccessListener(this, ref -> {
            Toast.makeText(this, R.string.posts_sent, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }).addOnFailureListener(this, e -> {
            sending = false;
            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
        });
    }
}
