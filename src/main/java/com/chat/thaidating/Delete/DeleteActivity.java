package com.chat.thaidating.Delete;

import app.delete.DeleteCompleteListener;

import app.delete.AccountDeletionStep;

import app.delete.DeleteFlowContinuation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.UserRecord;
import app.data.FirestoreRepository;
import app.delete.ConfirmDialogListener;
import app.listeners.FailureListener;

import com.chat.thaidating.R;
import com.chat.thaidating.databinding.ActivityDeleteBinding;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Permanent account deletion: re-authenticate, then wipe Storage, Firestore, the auth user and the local caches.
public final class DeleteActivity extends AppCompatActivity {
    // The user's sub-collections under users/{uid}; also the keys of the local list caches
    public static final List<String> SUBCOLLECTIONS = List.of("favors", "likes", "matches", "visits", "block", "loves", "nopes", "chats", "hidden");

    public FirebaseFirestore firestore;
    public FirebaseStorage storage;
    public FirebaseUser currentUser;
    public FirestoreRepository repository;
    public ActivityDeleteBinding binding;
    public String accountUserId;
    public ExecutorService warmupExecutor;
    public volatile boolean cancelRequested;
    public volatile boolean stopRequested;
    public boolean busy;
    public ActivityResultLauncher<IntentSenderRequest> googleSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeleteBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        firestore = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance();
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            finish();
            return;
        }
        accountUserId = currentUser.getUid();
        warmupExecutor = Executors.newSingleThreadExecutor();
        repository = new FirestoreRepository(firestore, accountUserId, new Handler(Looper.getMainLooper()),
                new DeleteFlowContinuation(this, 3), new DeleteFlowContinuation(this, 2));
        googleSignIn = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new DeleteFlowContinuation(this, 0));
        binding.deleteButton.setOnClickListener(v -> confirmDelete());
        binding.cancelButton.setOnClickListener(v -> {
            cancelRequested = true;
            finish();
        });
    }

    // Asks for the password, or for the Google account, before anything is deleted
    public void confirmDelete() {
        if (busy) return;
        for (UserInfo info : currentUser.getProviderData()) {
            if (!"google.com".equals(info.getProviderId())) continue;
            BeginSignInRequest request = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(BeginSignInRequest
                    .GoogleIdTokenRequestOptions.builder().setSupported(true).setFilterByAuthorizedAccounts(true).build()).build();
            Identity.getSignInClient(this).beginSignIn(request)
                    .addOnSuccessListener(this, r -> googleSignIn.launch(new IntentSenderRequest.Builder(r.getPendingIntent().getIntentSender()).build()))
                    .addOnFailureListener(this, new FailureListener(this, 8));
            return;
        }
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint(R.string.enter_password);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.delete_account_title)
                .setView(input)
                .setPositiveButton(R.string.delete, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new ConfirmDialogListener(this, dialog, input));
        dialog.show();
    }

    // Runs the deletion chain once the user is re-authenticated
    public void onSuccess() {
        UserRecord record = new UserRecord(currentUser.getUid());
        Task task = firestore.collection("users").document(record.uid).get();
        for (int step : new int[]{5, 0, 1, 2, 3, 4})
            task = task.continueWithTask(new AccountDeletionStep(this, record, step));
        task.addOnCompleteListener(new DeleteCompleteListener(this, 2));
    }

    // A step failed: put the user document back if it was already deleted, and fail with the message
    public Task failStep(UserRecord record, String message, Exception cause) {
        Exception error = new Exception(message, cause);
        if (record.documentDeleted && record.userData != null) {
            Map<String, Object> backup = record.userData;
            record.documentDeleted = false;
            return firestore.collection("users").document(record.uid).set(backup)
                    .continueWithTask(task -> Tasks.forException(error));
        }
        return Tasks.forException(error);
    }

    public void setLoading(boolean loading) {
        binding.deleteButton.setEnabled(!loading);
        binding.progressCard.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    public void showError(String message) {
        busy = false;
        setLoading(false);
        showMessage(message);
    }

    public void showError(Exception e) {
        showError(e != null && e.getMessage() != null ? e.getMessage() : getString(R.string.account_delete_failed));
    }

    @Override
    protected void onDestroy() {
        stopRequested = true;
        if (warmupExecutor != null) warmupExecutor.shutdown();
        super.onDestroy();
    }
}
