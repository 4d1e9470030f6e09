package com.chat.thaidating.Message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.AdminCheckCallback;
import app.chat.ActivityUiTask;
import app.chat.ChatActivityCallbacks;
import app.chat.ChatClickListener;
import app.chat.ChatRepository;
import app.chat.ChatResultCallback;
import app.chat.ChatTaskRunnable;
import app.chat.ChatUploadListener;
import app.chat.DispatchRunnable;
import app.chat.MessageAdapter;
import app.chat.StatusOnFailureListener;
import app.common.FirestoreRepository;
import app.databinding.MessageActivityViews;
import app.listeners.BackgroundTask;
import app.shared.RepositoryHolder;
import app.tasks.ChatHolder;
import app.widget.AccountState;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.UUID;

/**
 * The conversation with one user (extra "user_uid"; "user_name" and "user_image" optional): the messages of
 * users/{me}/chats/{peer}/chats, newest at the bottom, a text field with send, a photo picker, the peer's name,
 * photo and status on top.
 */
public final class MessageActivity extends AppCompatActivity {

    public MessageActivityViews binding;
    public Menu optionsMenu;
    public MessageAdapter adapter;
    public ProgressDialog progressDialog;
    public Handler uiHandler;
    public ChatRepository chatRepository;
    public ActivityResultLauncher<Intent> imagePicker;
    public ListenerRegistration seenRegistration;
    public ListenerRegistration unreadRegistration;

    public String currentUserId;
    public String otherUserId;
    public String senderName;
    public String senderPhoto;
    public String receiverName;
    public String receiverPhoto;

    /** Block state, set by ChatActivityCallbacks.refreshState once the block check has answered (stateReady). */
    public boolean sendAllowed = true;
    public boolean chatBlocked;
    public boolean stateReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        otherUserId = getIntent().getStringExtra("user_uid");
        if (user == null || otherUserId == null) {
            finish();
            return;
        }
        currentUserId = user.getUid();
        receiverName = getIntent().getStringExtra("user_name");
        receiverPhoto = getIntent().getStringExtra("user_image");

        binding = new MessageActivityViews(getLayoutInflater().inflate(R.layout.activity_message, null));
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.nameText.setText(receiverName);

        uiHandler = new Handler(Looper.getMainLooper());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.chat_sending_photo));
        progressDialog.setCancelable(false);
        chatRepository = new ChatRepository(this);
        imagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagePicked);

        Query query = FirebaseFirestore.getInstance().collection("users").document(currentUserId)
                .collection("chats").document(otherUserId).collection("chats")
                .orderBy("chat_datesent").limitToLast(50);
        adapter = new MessageAdapter(query, this, currentUserId + "_" + otherUserId);
        adapter.keyListener = new ChatActivityCallbacks(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setStackFromEnd(true);
        binding.messageList.setLayoutManager(lm);
        binding.messageList.setAdapter(adapter);

        binding.attachButton.setOnClickListener(new ChatClickListener(this, 0));
        binding.sendButton.setOnClickListener(new ChatClickListener(this, 1));
        binding.peer.setOnClickListener(new ChatClickListener(this, 2));
        binding.backButton.setOnClickListener(new ChatClickListener(this, 3));

        loadUserInfo();
        loadMessages();
        checkBlocked();
        chatRepository.listenerRegistration = FirebaseFirestore.getInstance().collection("users")
                .document(otherUserId).addSnapshotListener((doc, e) -> {
                    if (doc != null && doc.exists()) new DispatchRunnable(5, new ChatResultCallback(this, 2), doc).run();
                });
    }

    /** While the chat is shown, what arrives is read: the conversation's unread count goes back to 0. */
    @Override
    protected void onStart() {
        super.onStart();
        if (currentUserId == null) return;
        unreadRegistration = FirebaseFirestore.getInstance().collection("users").document(currentUserId)
                .collection("chats").document(otherUserId).addSnapshotListener((doc, e) -> {
                    Long unread = doc != null ? doc.getLong("user_unread") : null;
                    if (unread != null && unread != 0) doc.getReference().update("user_unread", 0L);
                });
    }

    @Override
    protected void onStop() {
        if (unreadRegistration != null) unreadRegistration.remove();
        unreadRegistration = null;
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        optionsMenu = menu;
        // the menu follows the user's premium state (ActivityUiTask 0): as known now, and when it comes
        AccountState.instance.init(getApplicationContext(), FirebaseFirestore.getInstance(), currentUserId,
                new ActivityUiTask(this, 0));
        uiHandler.post(new ActivityUiTask(this, 0));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.retry_send) {
            refreshChat();
            return true;
        }
        if (item.getItemId() == R.id.delete_chat) {
            RepositoryHolder.instance.submit(new ChatTaskRunnable(chatRepository, currentUserId, otherUserId, false,
                    new ChatResultCallback(this, 3), 1), 5);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (adapter != null) adapter.trimMemory(level);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.stop();
            binding.messageList.setAdapter(null);
        }
        if (seenRegistration != null) seenRegistration.remove();
        if (chatRepository != null && chatRepository.listenerRegistration != null) {
            chatRepository.listenerRegistration.remove();
        }
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        AccountState.instance.callbacks.removeIf(r -> r instanceof ActivityUiTask && ((ActivityUiTask) r).activity == this);
        super.onDestroy();
    }

    /** My and the peer's names and photos (from the profile cache, else from their user documents). */
    public void loadUserInfo() {
        chatRepository.loadProfile(currentUserId, new ChatResultCallback(this, 0));
        chatRepository.loadProfile(otherUserId, new ChatResultCallback(this, 1));
    }

    /** Shows the conversation, live, and marks the peer's messages to me as seen as they come. */
    public void loadMessages() {
        adapter.start();
        if (seenRegistration == null) {
            seenRegistration = FirebaseFirestore.getInstance().collection("users").document(otherUserId)
                    .collection("chats").document(currentUserId).collection("chats")
                    .whereEqualTo("chat_receiver", currentUserId).whereEqualTo("chat_seenchat", "no")
                    .addSnapshotListener((snapshot, e) -> {
                        if (snapshot == null || snapshot.isEmpty()) return;
                        RepositoryHolder.instance.submit(() -> {
                            try {
                                chatRepository.markAllSeen(snapshot);
                            } catch (Exception ignored) {
                            }
                        }, 5);
                    });
        }
    }

    /** Shows the conversation again from the start. */
    public void refreshChat() {
        adapter.stop();
        adapter.onAttachedToRecyclerView(binding.messageList);
        adapter.start();
    }

    public void onImagePicked(ActivityResult result) {
        Intent data = result.getData();
        Uri uri = result.getResultCode() == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) return;
        progressDialog.show();
        FirestoreRepository repository = RepositoryHolder.instance;
        String path = "chat_images/" + currentUserId + "/" + UUID.randomUUID() + ".jpg";
        repository.submit(new BackgroundTask(repository, getApplicationContext(), uri,
                new ChatHolder(new ChatUploadListener(this)), path), 5);
    }

    /** Either user having blocked the other (users/{a}/block/{b}) blocks the conversation; so does a failed read. */
    public void checkBlocked() {
        ChatActivityCallbacks callbacks = new ChatActivityCallbacks(this);
        FirebaseFirestore.getInstance().collection("users").document(otherUserId).collection("block")
                .document(currentUserId).get()
                .addOnSuccessListener(new AdminCheckCallback(chatRepository, callbacks, currentUserId, otherUserId))
                .addOnFailureListener(new StatusOnFailureListener(callbacks, 0));
    }

    /** Applies the block state: a blocked conversation can be read but not written to. */
    public void applyBlockState() {
        boolean blocked = isSendBlocked();
        binding.blockedText.setVisibility(blocked ? View.VISIBLE : View.GONE);
        binding.messageInput.setEnabled(!blocked);
        binding.sendButton.setEnabled(!blocked);
        binding.attachButton.setEnabled(!blocked);
    }

    public boolean isSendBlocked() {
        return stateReady && (!sendAllowed || chatBlocked);
    }

    /** True when nothing may be sent to uid now (the conversation is blocked). */
    public boolean isChatRestricted(String uid, String text) {
        if (isSendBlocked() || uid == null) {
            showToastRes(R.string.chat_blocked);
            return true;
        }
        return false;
    }

    public boolean isInactive() {
        return isFinishing() || isDestroyed();
    }

    public void hideProgress() {
        new ActivityUiTask(this, 6).run();
    }

    public void showToastRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
