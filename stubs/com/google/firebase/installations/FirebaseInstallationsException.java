// Stand-in for Firebase Installations' FirebaseInstallationsException
package com.google.firebase.installations;

public class FirebaseInstallationsException extends Exception {
    public FirebaseInstallationsException() {
        super("Firebase Installations Service is unavailable.");
    }
}
