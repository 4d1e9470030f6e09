// Stand-in for FirebaseApp under the obfuscated name the first commit uses
package K3;

import android.content.Context;

public class i_2 {
    public final Context a;
    public boolean deleted;

    public i_2(Context context) {
        this.a = context;
    }

    public void a() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }
}
