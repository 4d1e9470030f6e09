// Stand-in for FirebaseApp (checkNotDeleted, applicationContext): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package app;

public class AppInstance {
    public android.content.Context context;

    public void ensureAlive() {
    }
}
