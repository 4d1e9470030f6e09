package com.chat.thaidating.Extend;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.chat.thaidating.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.listeners.FailureListener;
import app.profile.ProfileRepository;

public class SearchActivity extends AppCompatActivity {
    public boolean loading;
    public EditText queryInput;
    public TextView emptyText;
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> userIds = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public DocumentSnapshot searchAfter; // the last user read while the search goes on with the next 200

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ((Toolbar) findViewById(R.id.search_toolbar)).setNavigationOnClickListener(v -> finish());
        queryInput = findViewById(R.id.search_input);
        emptyText = findViewById(R.id.search_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ((ListView) findViewById(R.id.search_results)).setAdapter(adapter);
        ((ListView) findViewById(R.id.search_results)).setOnItemClickListener((parent, row, position, id) ->
                ProfileRepository.getInstance(this).requestProfile(userIds.get(position), null));
        queryInput.setOnEditorActionListener((TextView v, int action, KeyEvent e) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_NULL) search(v.getText().toString());
            return true;
        });
        findViewById(R.id.search_button).setOnClickListener(v -> search(queryInput.getText().toString()));
    }

    public void search(String text) {
        final String prefix = text.trim().toLowerCase(Locale.ROOT);
        if (loading || prefix.isEmpty()) return;
        loading = true;
        Query visible = FirebaseFirestore.getInstance().collection("users").whereEqualTo("show_profile", "yes").limit(200);
        (searchAfter == null ? visible : visible.startAfter(searchAfter)).get()
                .addOnSuccessListener(this, (QuerySnapshot result) -> {
                    loading = false;
                    if (searchAfter == null) {
                        names.clear();
                        userIds.clear();
                    }
                    for (DocumentSnapshot doc : result.getDocuments()) {
                        String name = doc.getString("user_name");
                        if (name != null && name.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                            names.add(name);
                            userIds.add(doc.getId());
                        }
                    }
                    List<DocumentSnapshot> read = result.getDocuments();
                    searchAfter = read.size() == 200 ? read.get(199) : null;
                    adapter.notifyDataSetChanged();
                    if (searchAfter != null) {
                        search(text);
                        return;
                    }
                    emptyText.setText(names.isEmpty() ? getString(R.string.search_no_results) : "");
                })
                .addOnFailureListener(this, new FailureListener(this, 9));
    }
}
