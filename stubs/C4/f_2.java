// Stand-in for Firebase Installations' FirebaseInstallationsException
package C4;

public class f_2 extends Exception {
    public f_2() {
        super("Firebase Installations Service is unavailable.");
    }
}
