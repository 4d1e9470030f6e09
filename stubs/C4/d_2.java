// Stand-in for Firebase Installations' FirebaseInstallations (the obfuscated name the first commit uses)
package C4;

import D4.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class d_2 {
    public static class Store {
        public b_2 entry = new b_2(null, 1);

        public b_2 t() {
            return entry;
        }
    }

    public static class Utils {
        public boolean a(b_2 entry) {
            return entry.a == null;
        }
    }

    public static final Object m = new Object();
    public final K3.i_2 a;
    public final Store c = new Store();
    public final Utils d = new Utils();
    public String cachedFid;
    public Exception lastError;
    public final List<b_2> reached = new ArrayList<>();

    public d_2(K3.i_2 app) {
        this.a = app;
    }

    public b_2 c(b_2 entry) throws f_2 {
        return new b_2(entry.a, 4);
    }

    public b_2 i(b_2 entry) throws f_2 {
        return new b_2(entry.a != null ? entry.a : UUID.randomUUID().toString(), 4);
    }

    public void f(b_2 entry) {
        c.entry = entry;
    }

    public void m(b_2 previous, b_2 updated) {
    }

    public void l(String fid) {
        cachedFid = fid;
    }

    public void k(b_2 entry) {
        reached.add(entry);
    }

    public void j(Exception e) {
        lastError = e;
    }
}
