// Stand-in for Firebase Auth's FirebaseAuth: email/password accounts in memory for the process, one signed-in user.
// Failures carry the real exceptions and messages. Google credentials fail: this device has no Google account; only
// a test's own signInTestGoogleUser() makes a Google account's user (provider google.com, no password).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** The accounts by lower-case email; also the lock of every call. */
    static final Map<String, FirebaseUser> ACCOUNTS = new HashMap<>();
    static FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (ACCOUNTS) {
            return currentUser;
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (ACCOUNTS) {
            Exception error = checkEmail(email);
            if (error == null) error = checkPassword(password);
            if (error == null && ACCOUNTS.containsKey(key(email))) {
                error = new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account.");
            }
            if (error != null) return task(null, error);
            FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28),
                    email.trim(), password);
            ACCOUNTS.put(key(email), user);
            currentUser = user;
            return task(() -> user, null);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (ACCOUNTS) {
            Exception error = checkEmail(email);
            FirebaseUser user = error == null ? ACCOUNTS.get(key(email)) : null;
            if (error == null && user == null) error = FirebaseUser.notFound();
            if (error == null && (user.password == null || !user.password.equals(password))) error = wrongPassword();
            if (error != null) return task(null, error);
            currentUser = user;
            return task(() -> user, null);
        }
    }

    /** For tests only: a user who signed in with Google on a device (provider google.com, no password). */
    public static FirebaseUser signInTestGoogleUser(String email) {
        synchronized (ACCOUNTS) {
            FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email, null);
            user.provider = "google.com";
            ACCOUNTS.put(key(email), user);
            currentUser = user;
            return user;
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.email == null) return task(null, invalidCredential());
        return signInWithEmailAndPassword(credential.email, credential.password);
    }

    public void signOut() {
        synchronized (ACCOUNTS) {
            currentUser = null;
        }
    }

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static Exception checkEmail(String email) {
        if (email == null || email.trim().isEmpty()) return new IllegalArgumentException("Given String is empty or null");
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        return null;
    }

    static Exception checkPassword(String password) {
        if (password == null || password.isEmpty()) return new IllegalArgumentException("Given String is empty or null");
        if (password.length() < 6) {
            return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return null;
    }

    static Exception wrongPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                "The password is invalid or the user does not have a password.");
    }

    static Exception invalidCredential() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is malformed or has expired.");
    }

    /** A Task completed as the SDK does: at once off the main thread, posted to the main Looper on it. */
    static <T> Task<T> task(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) new Handler(Looper.getMainLooper()).post(finish);
        else finish.run();
        return source.getTask();
    }
}
