// Stand-in for firebase-common's FirebaseApp: gives the other stand-ins the application context (the real one is set
// up at start by its content provider; this one takes the running Application).
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    /** This app is never deleted here. */
    public void checkNotDeleted() {
    }

    public Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
        }
    }
}
