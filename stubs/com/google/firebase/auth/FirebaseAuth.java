/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth, which no registry serves here: email and
 * password accounts kept in memory for the process, one signed-in user. Unknown emails, wrong passwords and
 * passwords under 6 characters fail the Task with the real SDK's exceptions and messages. Google credentials
 * cannot be had on this device (see the Identity stand-in), so signing in with one fails.
 * Tasks complete as the real SDK's do (listeners on the main thread, after the call returns).
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** The accounts of the process, by lower-case email. Guarded by ACCOUNTS. */
    static final Map<String, FirebaseUser> ACCOUNTS = new LinkedHashMap<>();
    private FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new ArrayList<>();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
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
                    email.trim(), password, EmailAuthProvider.PROVIDER_ID);
            ACCOUNTS.put(key(email), user);
            setCurrentUser(user);
            return task(result(user), null);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (ACCOUNTS) {
            Exception error = checkEmail(email);
            if (error != null) return task(null, error);
            FirebaseUser user = ACCOUNTS.get(key(email));
            if (user == null) {
                return task(null, new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (password == null || !password.equals(user.password)) {
                return task(null, new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            setCurrentUser(user);
            return task(result(user), null);
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential c = (EmailAuthCredential) credential;
            return signInWithEmailAndPassword(c.email, c.password);
        }
        return task(null, new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is malformed or has expired."));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (ACCOUNTS) {
            Exception error = checkEmail(email);
            if (error == null && !ACCOUNTS.containsKey(key(email))) {
                error = new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            return task(null, error);
        }
    }

    public void signOut() {
        synchronized (ACCOUNTS) {
            setCurrentUser(null);
        }
    }

    public void addAuthStateListener(final AuthStateListener listener) {
        synchronized (ACCOUNTS) {
            listeners.add(listener);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        synchronized (ACCOUNTS) {
            listeners.remove(listener);
        }
    }

    // ---- shared by the stand-in's classes ----

    void setCurrentUser(FirebaseUser user) {
        if (currentUser == user) return;
        currentUser = user;
        for (final AuthStateListener l : new ArrayList<>(listeners)) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAuthStateChanged(this));
        }
    }

    static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    static Exception checkEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return new IllegalArgumentException("Given String is empty or null");
        }
        if (!EMAIL.matcher(email.trim()).matches()) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted.");
        }
        return null;
    }

    static Exception checkPassword(String password) {
        if (password == null || password.isEmpty()) {
            return new IllegalArgumentException("Given String is empty or null");
        }
        if (password.length() < 6) {
            return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]",
                    "Password should be at least 6 characters");
        }
        return null;
    }

    private static AuthResult result(final FirebaseUser user) {
        return () -> user;
    }

    /**
     * A Task completed as the real SDK completes its Tasks: off the main thread at once; on the main thread
     * after the calling code returns (posted to the main Looper). Its listeners run on the main thread.
     */
    static <T> Task<T> task(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Runnable finish = () -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(finish);
        } else {
            finish.run();
        }
        return source.getTask();
    }
}
