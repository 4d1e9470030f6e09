// Stand-in for Crashlytics FileStore: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package files;

public final class CrashFiles {
    public Object rootDir;
}
