/*
 * Stand-in for Firebase's com.google.firebase.FirebaseApp (firebase-common), which no registry serves here:
 * holds the application context for the other stand-ins (Storage keeps its files in the app's files dir).
 * As the real one is initialized at start by its content provider, getInstance() initializes it on first use.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            Context app = context.getApplicationContext();
            instance = new FirebaseApp(app != null ? app : context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            Context app = currentApplication();
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public static FirebaseApp getInstance(String name) {
        if (!DEFAULT_APP_NAME.equals(name)) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
        }
        return getInstance();
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    public Context getApplicationContext() {
        Context current = currentApplication();
        return current != null ? current : context;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
