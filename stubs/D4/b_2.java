// Stand-in for Firebase Installations' PersistedInstallationEntry
package D4;

public class b_2 {
    public final String a;
    public final int b;

    public b_2(String fid, int status) {
        this.a = fid;
        this.b = status;
    }
}
