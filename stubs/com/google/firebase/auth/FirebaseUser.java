/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser: an email/password account of the in-memory
 * FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final String uid;
    volatile String email;
    volatile String password;
    private final String providerId;
    volatile boolean deleted;

    FirebaseUser(String uid, String email, String password, String providerId) {
        this.uid = uid;
        this.email = email;
        this.password = password;
        this.providerId = providerId;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    /** "firebase", as for every real FirebaseUser; the sign-in providers are in getProviderData(). */
    @Override
    public String getProviderId() {
        return "firebase";
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> list = new ArrayList<>();
        list.add(this);
        list.add(new UserInfo() {
            public String getUid() { return email; }
            public String getProviderId() { return providerId; }
            public String getEmail() { return email; }
            public String getDisplayName() { return null; }
        });
        return list;
    }

    public Task<Void> reload() {
        return FirebaseAuth.task(null, deleted ? invalidUser() : null);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            if (deleted) return FirebaseAuth.task(null, invalidUser());
            if (!(credential instanceof EmailAuthCredential)) {
                return FirebaseAuth.task(null, new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                        "The supplied auth credential is malformed or has expired."));
            }
            EmailAuthCredential c = (EmailAuthCredential) credential;
            if (!FirebaseAuth.key(c.email).equals(FirebaseAuth.key(email))) {
                return FirebaseAuth.task(null, new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user."));
            }
            if (!c.password.equals(password)) {
                return FirebaseAuth.task(null, new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return FirebaseAuth.task(null, null);
        }
    }

    public Task<Void> updatePassword(String newPassword) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            if (deleted) return FirebaseAuth.task(null, invalidUser());
            Exception error = FirebaseAuth.checkPassword(newPassword);
            if (error == null) password = newPassword;
            return FirebaseAuth.task(null, error);
        }
    }

    public Task<Void> updateEmail(String newEmail) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            if (deleted) return FirebaseAuth.task(null, invalidUser());
            Exception error = FirebaseAuth.checkEmail(newEmail);
            if (error == null && FirebaseAuth.ACCOUNTS.containsKey(FirebaseAuth.key(newEmail))
                    && FirebaseAuth.ACCOUNTS.get(FirebaseAuth.key(newEmail)) != this) {
                error = new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account.");
            }
            if (error == null) {
                FirebaseAuth.ACCOUNTS.remove(FirebaseAuth.key(email));
                email = newEmail.trim();
                FirebaseAuth.ACCOUNTS.put(FirebaseAuth.key(email), this);
            }
            return FirebaseAuth.task(null, error);
        }
    }

    /** Deletes the account; the user is signed out, as with the real one. */
    public Task<Void> delete() {
        synchronized (FirebaseAuth.ACCOUNTS) {
            if (deleted) return FirebaseAuth.task(null, invalidUser());
            deleted = true;
            FirebaseAuth.ACCOUNTS.remove(FirebaseAuth.key(email));
            FirebaseAuth auth = FirebaseAuth.getInstance();
            if (auth.getCurrentUser() == this) auth.setCurrentUser(null);
            return FirebaseAuth.task(null, null);
        }
    }

    private static FirebaseAuthInvalidUserException invalidUser() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }
}
