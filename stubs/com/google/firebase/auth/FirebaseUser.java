// Stand-in for Firebase Auth's FirebaseUser: an email/password account of the FirebaseAuth stand-in, or a Google
// account's user (provider google.com, no password) that a test signs in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.util.List;

public class FirebaseUser {
    private final String uid;
    private final String email;
    String password;
    private boolean deleted;
    String provider = "password";

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** The provider that signed the user in ("password" or "google.com"). */
    public List<? extends UserInfo> getProviderData() {
        UserInfo info = () -> provider;
        return List.of(info);
    }

    public Task<Void> reload() {
        return FirebaseAuth.task(null, deleted ? notFound() : null);
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            Exception error = deleted ? notFound() : credential.email == null ? FirebaseAuth.invalidCredential()
                    : !FirebaseAuth.key(credential.email).equals(FirebaseAuth.key(email))
                    ? new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH",
                    "The supplied credentials do not correspond to the previously signed in user.")
                    : password == null || !password.equals(credential.password) ? FirebaseAuth.wrongPassword() : null;
            return FirebaseAuth.task(null, error);
        }
    }

    public Task<Void> updatePassword(String newPassword) {
        synchronized (FirebaseAuth.ACCOUNTS) {
            Exception error = deleted ? notFound() : FirebaseAuth.checkPassword(newPassword);
            if (error == null) password = newPassword;
            return FirebaseAuth.task(null, error);
        }
    }

    /** Deletes the account and signs it out, as the real one does. */
    public Task<Void> delete() {
        synchronized (FirebaseAuth.ACCOUNTS) {
            if (deleted) return FirebaseAuth.task(null, notFound());
            deleted = true;
            FirebaseAuth.ACCOUNTS.remove(FirebaseAuth.key(email));
            if (FirebaseAuth.currentUser == this) FirebaseAuth.currentUser = null;
            return FirebaseAuth.task(null, null);
        }
    }

    static Exception notFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }
}
